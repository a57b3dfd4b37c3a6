/*
 * Sends a new nickname and gender as form fields to user/updateUserInfo, and on code 200 passes
 * the ResultBean to NameView.userUpdateUserInfo. A null name or gender goes out as an empty value.
 */
package com.zendeza.knowlib.ja3ccf167865e425f9772fcd5eac2e5de.presenter;

import android.content.Context;

import com.zendeza.knowlib.ja3ccf167865e425f9772fcd5eac2e5de.bean.ResultBean;

public class NamePresenter extends BasePresenter<NamePresenter.NameView> {
    public NamePresenter(NameView view, Context context) {
        super(view, context);
    }

    public void userUpdateUserInfo(String name, String gender) {
        post("user/updateUserInfo", ResultBean.class, view::userUpdateUserInfo, "nickname", name, "gender", gender);
    }

    public interface NameView extends BaseView {
        void userUpdateUserInfo(ResultBean bean);
    }
}
