/*
 * Runs the Screen test through JUnitCore as a command-line program: main hands its arguments over
 * in a system property, Screen builds the chosen activity against the stub server and waits for
 * replies, then dumps the visible text and a PNG of the window, and the exit code reports whether
 * the test passed.
 */
package com.zendeza.knowlib.ja3ccf167865e425f9772fcd5eac2e5de;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app as the README says: the stand-in server, then MainActivity (or the activity named
 * by the first argument, relative to the app package, with key=value string extras) under
 * Robolectric, signed in as the stand-in's user 1001. Prints the texts that the screen shows and writes it to screenshot.png.
 */
public class Launch {
    public static void main(String[] args) {
        // JUnitCore passes no arguments to a test, so they travel as one newline-joined property;
        // with no arguments the join is empty and splits back into a single empty element.
        System.setProperty("launch.args", String.join("\n", args));
        Result result = JUnitCore.runClasses(Screen.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * Native graphics mode makes drawing into the Bitmap produce real pixels for the screenshot.
     */
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Screen extends AppTestCase {
        @Test
        public void show() throws Exception {
            String[] args = System.getProperty("launch.args").split("\n");
            // An empty first element falls back to the main screen, so a bare run opens
            // MainActivity.
            String name = args[0].isEmpty() ? "ui.MainActivity" : args[0];
            Class<? extends Activity> type = Class.forName(getClass().getPackage().getName() + "." + name).asSubclass(Activity.class);
            signIn(1001);
            Intent intent = new Intent(context, type);
            for (int i = 1; i < args.length; i++) {
                // Each extra is split at its first equals sign, so mid=4 gives key mid and value
                // 4, and any later equals sign stays in the value.
                intent.putExtra(args[i].substring(0, args[i].indexOf('=')), args[i].substring(args[i].indexOf('=') + 1));
            }
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            long settled = System.currentTimeMillis() + 2000;
            // The two-second deadline is wall time; waitFor keeps pumping the looper during it, so
            // replies land before the dump.
            waitFor(() -> System.currentTimeMillis() > settled);
            System.out.println("[" + activity.getTitle() + "]");
            View root = activity.getWindow().getDecorView();
            print(root);
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream("screenshot.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screenshot.png written");
        }

        /**
         * Walks the tree depth-first and stops at any view that is not visible, so the children of
         * a hidden group are never printed; every TextView subclass that holds text, such as a
         * Button, is printed.
         */
        private static void print(View view) {
            if (view.getVisibility() != View.VISIBLE) {
                return;
            }
            if (view instanceof TextView && ((TextView) view).length() > 0) {
                System.out.println(((TextView) view).getText());
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    print(((ViewGroup) view).getChildAt(i));
                }
            }
        }
    }
}
