/*
 * Requests the user info tied to the saved token, sending no form fields, and hands the parsed
 * UserInfoBean to MineView.findUserInfo. Failures reach the view's fail through
 * BasePresenter.post.
 */
package com.zendeza.knowlib.ja3ccf167865e425f9772fcd5eac2e5de.presenter;

import android.content.Context;

import com.zendeza.knowlib.ja3ccf167865e425f9772fcd5eac2e5de.bean.UserInfoBean;

public class MinePresenter extends BasePresenter<MinePresenter.MineView> {
    public MinePresenter(MineView view, Context context) {
        super(view, context);
    }

    public void getFindUserInfo() {
        post("user/findUserInfo", UserInfoBean.class, view::findUserInfo);
    }

    public interface MineView extends BaseView {
        void findUserInfo(UserInfoBean bean);
    }
}
