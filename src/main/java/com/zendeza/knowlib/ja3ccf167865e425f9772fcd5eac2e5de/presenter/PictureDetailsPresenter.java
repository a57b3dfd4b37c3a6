/*
 * Asks coimg/images for the images of the entry given by mid, which is sent as a form field. On
 * code 200 the PictureDetailsListBean goes to the view, and its rows are what
 * PictureDetailsAdapter shows.
 */
package com.zendeza.knowlib.ja3ccf167865e425f9772fcd5eac2e5de.presenter;

import android.content.Context;

import com.zendeza.knowlib.ja3ccf167865e425f9772fcd5eac2e5de.bean.PictureDetailsListBean;

public class PictureDetailsPresenter extends BasePresenter<PictureDetailsPresenter.PictureDetailsView> {
    public PictureDetailsPresenter(PictureDetailsView view, Context context) {
        super(view, context);
    }

    public void getCoimgImages(String mid) {
        post("coimg/images", PictureDetailsListBean.class, view::getCoimgImages, "mid", mid);
    }

    public interface PictureDetailsView extends BaseView {
        void getCoimgImages(PictureDetailsListBean bean);
    }
}
