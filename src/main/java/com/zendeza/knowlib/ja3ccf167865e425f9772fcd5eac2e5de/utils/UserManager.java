/*
 * Holds one eagerly created instance whose handler is bound to the main looper; each image load
 * runs on its own new thread and hands the decoded bitmap back through that handler.
 */
package com.zendeza.knowlib.ja3ccf167865e425f9772fcd5eac2e5de.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class UserManager {
    private static final UserManager instance = new UserManager();
    private final Handler main = new Handler(Looper.getMainLooper());

    public static UserManager getInstance() {
        return instance;
    }

    /**
     * Loads the image at url off the main thread and shows it in imageView, unscaled and uncut.
     */
    public void setImageNoAngle(Context context, String url, ImageView imageView) {
        new Thread(() -> {
            try (InputStream in = new URL(url).openStream()) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                // Views may be touched only on the main thread, hence the post instead of setting
                // the bitmap here.
                main.post(() -> imageView.setImageBitmap(bitmap));
            } catch (IOException e) {
                // On a network or read failure the view keeps whatever it showed before.
                e.printStackTrace();
            }
        }).start();
    }
}
