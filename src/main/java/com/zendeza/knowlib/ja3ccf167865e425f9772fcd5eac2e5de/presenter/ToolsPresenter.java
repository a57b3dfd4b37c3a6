/*
 * Makes the two start-up calls. tools/getToken sends the device's uuid, maker, model and channel,
 * and tools/systemInfo sends nothing. MainActivity is the ToolsView: it saves the token under the
 * key BasePresenter puts in its header and keeps the system info in MyApp.
 */
package com.zendeza.knowlib.ja3ccf167865e425f9772fcd5eac2e5de.presenter;

import android.content.Context;

import com.zendeza.knowlib.ja3ccf167865e425f9772fcd5eac2e5de.bean.ResultBean;
import com.zendeza.knowlib.ja3ccf167865e425f9772fcd5eac2e5de.bean.SystemInfoBean;

public class ToolsPresenter extends BasePresenter<ToolsPresenter.ToolsView> {
    public ToolsPresenter(ToolsView view, Context context) {
        super(view, context);
    }

    /** Asks the server for a token for this device. */
    public void getToken(String uuid, String maker, String model, String channel) {
        post("tools/getToken", ResultBean.class, view::getToken, "uuid", uuid, "maker", maker, "model", model, "channel", channel);
    }

    public void getSystemInfo() {
        post("tools/systemInfo", SystemInfoBean.class, view::getSystemInfo);
    }

    public interface ToolsView extends BaseView {
        void getToken(ResultBean bean);

        void getSystemInfo(SystemInfoBean bean);
    }
}
