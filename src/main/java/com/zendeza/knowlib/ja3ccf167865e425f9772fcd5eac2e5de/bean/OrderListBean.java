/*
 * Gson fills these classes from the reply JSON by matching field names, so a field whose name
 * differs from the key stays null. OrderAdapter shows each order's fields exactly as the server
 * sent them.
 */
package com.zendeza.knowlib.ja3ccf167865e425f9772fcd5eac2e5de.bean;

import java.util.List;

/** Reply of the order list request. */
public class OrderListBean {
    private List<OrderBean> data;

    public List<OrderBean> getData() {
        return data;
    }

    public static class OrderBean {
        private String goodsName;
        private String amount;
        private String createTime;

        public String getGoodsName() {
            return goodsName;
        }

        public String getAmount() {
            return amount;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
