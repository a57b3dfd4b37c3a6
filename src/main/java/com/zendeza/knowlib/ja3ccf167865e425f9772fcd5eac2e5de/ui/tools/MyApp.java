/*
 * Keeps process-wide state in static fields that any class can read without a context; onCreate
 * fills in only the application context, and the other fields are assigned by other code.
 */
package com.zendeza.knowlib.ja3ccf167865e425f9772fcd5eac2e5de.ui.tools;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.zendeza.knowlib.ja3ccf167865e425f9772fcd5eac2e5de.bean.SystemInfoBean;
import com.zendeza.knowlib.ja3ccf167865e425f9772fcd5eac2e5de.bean.UserInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The application: holds the signed-in user, the system info and the open activities.
 */
public class MyApp extends Application {
    public static Context context;
    public static UserInfoBean userInfoBean;
    public static SystemInfoBean systemInfoBean;
    public static List<Activity> activityList = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        // Application.onCreate runs before any activity starts, so ToastUtil can rely on this
        // context from anywhere in the process.
        context = this;
    }
}
