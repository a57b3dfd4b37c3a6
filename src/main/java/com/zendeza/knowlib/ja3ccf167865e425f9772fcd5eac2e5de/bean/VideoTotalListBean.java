/*
 * Gson fills data from the video/findVideoCollectList reply. list holds the VideoBean1 rows of one
 * page, and total stays 0 when the key is absent.
 */
package com.zendeza.knowlib.ja3ccf167865e425f9772fcd5eac2e5de.bean;

import java.util.List;

/** One page of the user's video favourites. */
public class VideoTotalListBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int total;
        private List<VideoBean1> list;

        public int getTotal() {
            return total;
        }

        public List<VideoBean1> getList() {
            return list;
        }
    }
}
