/*
 * Gson maps the reply's data array onto ImageBean objects, and PictureDetailsAdapter loads each
 * img value into its own row.
 */
package com.zendeza.knowlib.ja3ccf167865e425f9772fcd5eac2e5de.bean;

import java.util.List;

/** The images of one picture entry. */
public class PictureDetailsListBean {
    private List<ImageBean> data;

    public List<ImageBean> getData() {
        return data;
    }

    public static class ImageBean {
        private String img;

        public String getImg() {
            return img;
        }
    }
}
