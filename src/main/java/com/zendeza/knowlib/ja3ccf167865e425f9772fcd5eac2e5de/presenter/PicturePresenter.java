/*
 * Loads one page of picture entries from coimg/home, sending pageNo, pageSize and keyword as
 * string form fields. On code 200 the VideoPictureListBean goes to PictureView, whose list
 * PictureListAdapter can replace or extend.
 */
package com.zendeza.knowlib.ja3ccf167865e425f9772fcd5eac2e5de.presenter;

import android.content.Context;

import com.zendeza.knowlib.ja3ccf167865e425f9772fcd5eac2e5de.bean.VideoPictureListBean;

public class PicturePresenter extends BasePresenter<PicturePresenter.PictureView> {
    public PicturePresenter(PictureView view, Context context) {
        super(view, context);
    }

    public void getYouliaoCoimgHome(String pageNo, String pageSize, String keyword) {
        post("coimg/home", VideoPictureListBean.class, view::getYouliaoCoimgHome, "pageNo", pageNo, "pageSize", pageSize, "keyword", keyword);
    }

    public interface PictureView extends BaseView {
        void getYouliaoCoimgHome(VideoPictureListBean bean);
    }
}
