/*
 * Reads and writes one private preferences file named "config" through whatever context is passed;
 * writes use apply, so a later read in the process sees the value at once while the disk write
 * finishes in the background.
 */
package com.zendeza.knowlib.ja3ccf167865e425f9772fcd5eac2e5de.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's saved preferences (token, VIP state).
 */
public class SpUtils {
    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    public static void putString(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key) {
        // A missing key reads as an empty string, never null.
        return sp(context).getString(key, "");
    }
}
