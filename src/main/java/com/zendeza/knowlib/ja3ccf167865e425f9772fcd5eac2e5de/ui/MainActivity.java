/*
 * Starts the first screen. BaseActivity's onCreate runs initVar, which makes the ToolsPresenter,
 * then initView, which adds the profile tab to the container, then initAction, which requests the
 * system info. A successful reply is kept in MyApp, and a failed one shows the retry dialog, whose
 * reloadData asks again. When a token arrives it is saved first, and only then is the profile
 * tab's user info requested with it.
 */
package com.zendeza.knowlib.ja3ccf167865e425f9772fcd5eac2e5de.ui;

import android.content.Intent;

import com.anythink.nativead.api.ATNativeView;
import com.zendeza.knowlib.ja3ccf167865e425f9772fcd5eac2e5de.R;
import com.zendeza.knowlib.ja3ccf167865e425f9772fcd5eac2e5de.bean.ResultBean;
import com.zendeza.knowlib.ja3ccf167865e425f9772fcd5eac2e5de.bean.SystemInfoBean;
import com.zendeza.knowlib.ja3ccf167865e425f9772fcd5eac2e5de.presenter.MinePresenter;
import com.zendeza.knowlib.ja3ccf167865e425f9772fcd5eac2e5de.presenter.ToolsPresenter;
import com.zendeza.knowlib.ja3ccf167865e425f9772fcd5eac2e5de.ui.fragment.mine.MineFragment;
import com.zendeza.knowlib.ja3ccf167865e425f9772fcd5eac2e5de.ui.tools.BaseActivity;
import com.zendeza.knowlib.ja3ccf167865e425f9772fcd5eac2e5de.ui.tools.MyApp;
import com.zendeza.knowlib.ja3ccf167865e425f9772fcd5eac2e5de.utils.SpUtils;

/**
 * The launcher: hosts the profile tab, loads the system info and renews the token.
 */
public class MainActivity extends BaseActivity implements ToolsPresenter.ToolsView {
    public ToolsPresenter toolsPresenter;
    private MineFragment mineFragment;

    @Override
    public int setLayout() {
        return R.layout.activity_plain;
    }

    @Override
    public void initVar() {
        toolsPresenter = new ToolsPresenter(this, this);
    }

    @Override
    public void initView() {
        mineFragment = new MineFragment();
        // mineFragment is set here during onCreate, so it is never null when onActivityResult
        // forwards results to it.
        getFragmentManager().beginTransaction().add(R.id.container, mineFragment).commit();
    }

    @Override
    public void initAttr() {
    }

    @Override
    public void initAction() {
        toolsPresenter.getSystemInfo();
    }

    @Override
    public void reloadData() {
        toolsPresenter.getSystemInfo();
    }

    @Override
    public void getToken(ResultBean bean) {
        // The token is saved under the key BasePresenter reads for its header before the user info
        // request starts, so that request already carries it.
        SpUtils.putString(this, "token", bean.getData());
        // The tab is the view here, not this activity, so no loading dialog shows and a failure
        // goes to the tab's fail.
        new MinePresenter(mineFragment, this).getFindUserInfo();
    }

    @Override
    public void getSystemInfo(SystemInfoBean bean) {
        MyApp.systemInfoBean = bean;
    }

    /** The ad SDK's stand-in has no ad to render: the slot stays empty. */
    public void showNativeAds(ATNativeView nativeView) {
        // Clears whatever the view holds, so the slot stays blank.
        nativeView.removeAllViews();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The profile rows start their screens through this activity: their results belong to the tab.
        mineFragment.onActivityResult(requestCode, resultCode, data);
    }
}
