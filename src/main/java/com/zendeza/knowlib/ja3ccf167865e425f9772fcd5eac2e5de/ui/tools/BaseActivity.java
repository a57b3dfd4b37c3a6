/*
 * Gives every screen the same life cycle and the loading dialog that BasePresenter drives.
 * onCreate registers the activity in MyApp.activityList and sets the layout before the init steps
 * so their view lookups find views. onDestroy undoes the registration. fail shows the message with
 * its code and offers a retry through reloadData.
 */
package com.zendeza.knowlib.ja3ccf167865e425f9772fcd5eac2e5de.ui.tools;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;

/**
 * Base of every screen: sets the layout, then calls initVar, initView, initAttr and initAction in
 * that order. It owns the loading dialog and shows a failed request with a retry.
 */
public abstract class BaseActivity extends Activity {
    private ProgressDialog dialog;

    public abstract int setLayout();

    public abstract void initVar();

    public abstract void initView();

    public abstract void initAttr();

    public abstract void initAction();

    /** Sends the screen's request again; the retry of a failed request calls it. */
    public abstract void reloadData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApp.activityList.add(this);
        setContentView(setLayout());
        initVar();
        initView();
        initAttr();
        initAction();
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the window goes, so a showing dialog is not left on a
        // destroyed activity.
        DialogDismiss();
        MyApp.activityList.remove(this);
        super.onDestroy();
    }

    public void DialogShow() {
        // One dialog per activity, made on first use and reused by later requests.
        if (dialog == null) {
            dialog = new ProgressDialog(this);
            dialog.setMessage("加载中…");
        }
        dialog.show();
    }

    public void DialogDismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void fail(int code, String msg) {
        DialogDismiss();
        // For code -1 the message ends with （-1）. The positive button calls reloadData, and the
        // negative one only closes the dialog.
        new AlertDialog.Builder(this)
                .setMessage(msg + "（" + code + "）")
                .setPositiveButton("重试", (d, which) -> reloadData())
                .setNegativeButton("取消", null)
                .show();
    }
}
