/*
 * Gson fills data from the reply's data array. ReadHistoryAdapter shows name as a row's upper line
 * and content as the line below it.
 */
package com.zendeza.knowlib.ja3ccf167865e425f9772fcd5eac2e5de.bean;

import java.util.List;

/** The reading history list. */
public class ReadHistoryListBean {
    private List<HistoryBean> data;

    public List<HistoryBean> getData() {
        return data;
    }

    public static class HistoryBean {
        private String name;
        private String content;

        public String getName() {
            return name;
        }

        public String getContent() {
            return content;
        }
    }
}
