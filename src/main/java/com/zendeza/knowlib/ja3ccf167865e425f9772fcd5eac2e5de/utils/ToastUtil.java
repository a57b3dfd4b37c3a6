/*
 * Shows a short toast through the application context kept in MyApp, so callers need no context of
 * their own; it relies on MyApp.onCreate having run.
 */
package com.zendeza.knowlib.ja3ccf167865e425f9772fcd5eac2e5de.utils;

import android.widget.Toast;

import com.zendeza.knowlib.ja3ccf167865e425f9772fcd5eac2e5de.ui.tools.MyApp;

public class ToastUtil {
    public static void showMessage(String msg) {
        Toast.makeText(MyApp.context, msg, Toast.LENGTH_SHORT).show();
    }
}
