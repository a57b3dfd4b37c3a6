/*
 * Fetches the order list with no form fields. On code 200 it passes the OrderListBean to
 * OrderView.underTheNameOfTheOrder, whose data rows are what OrderAdapter shows.
 */
package com.zendeza.knowlib.ja3ccf167865e425f9772fcd5eac2e5de.presenter;

import android.content.Context;

import com.zendeza.knowlib.ja3ccf167865e425f9772fcd5eac2e5de.bean.OrderListBean;

public class OrderPresenter extends BasePresenter<OrderPresenter.OrderView> {
    public OrderPresenter(OrderView view, Context context) {
        super(view, context);
    }

    public void getUnderTheNameOfTheOrder() {
        post("order/underTheNameOfTheOrder", OrderListBean.class, view::underTheNameOfTheOrder);
    }

    public interface OrderView extends BaseView {
        void underTheNameOfTheOrder(OrderListBean bean);
    }
}
