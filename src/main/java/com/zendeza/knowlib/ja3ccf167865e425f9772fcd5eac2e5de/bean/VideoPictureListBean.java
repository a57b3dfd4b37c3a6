/*
 * Gson fills data from the coimg/home reply: total, plus one page of entries in list.
 * PictureListAdapter shows each name and loads each cover. id is a string here, unlike the int id
 * of VideoBean1.
 */
package com.zendeza.knowlib.ja3ccf167865e425f9772fcd5eac2e5de.bean;

import java.util.List;

/** One page of picture entries. */
public class VideoPictureListBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int total;
        private List<PictureBean> list;

        public int getTotal() {
            return total;
        }

        public List<PictureBean> getList() {
            return list;
        }
    }

    public static class PictureBean {
        private String id;
        private String name;
        private String cover;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getCover() {
            return cover;
        }
    }
}
