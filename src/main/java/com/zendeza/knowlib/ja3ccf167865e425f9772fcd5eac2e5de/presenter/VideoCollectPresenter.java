/*
 * Loads pages of the user's video favourites and removes favourites. The removal reply goes
 * through a lambda that carries pos, so after a 200 reply the view knows which row of
 * VideoListAdapter to drop.
 */
package com.zendeza.knowlib.ja3ccf167865e425f9772fcd5eac2e5de.presenter;

import android.content.Context;

import com.zendeza.knowlib.ja3ccf167865e425f9772fcd5eac2e5de.bean.ResultBean;
import com.zendeza.knowlib.ja3ccf167865e425f9772fcd5eac2e5de.bean.VideoTotalListBean;

public class VideoCollectPresenter extends BasePresenter<VideoCollectPresenter.VideoCollectView> {
    public VideoCollectPresenter(VideoCollectView view, Context context) {
        super(view, context);
    }

    public void getFindVideoCollectList(int pageNo, int pageSize) {
        // The ints are boxed and turned to text by the form builder, so pageNo 2 and pageSize 20
        // become pageNo=2&pageSize=20.
        post("video/findVideoCollectList", VideoTotalListBean.class, view::findVideoCollectList, "pageNo", pageNo, "pageSize", pageSize);
    }

    /** ids is a list such as "[42]"; pos comes back with the reply. */
    public void getVideoClickDeleteFavorites(String ids, int pos) {
        post("video/clickDeleteFavorites", ResultBean.class, bean -> view.videoClickDeleteFavorites(bean, pos), "ids", ids);
    }

    public interface VideoCollectView extends BaseView {
        void findVideoCollectList(VideoTotalListBean bean);

        void videoClickDeleteFavorites(ResultBean bean, int pos);
    }
}
