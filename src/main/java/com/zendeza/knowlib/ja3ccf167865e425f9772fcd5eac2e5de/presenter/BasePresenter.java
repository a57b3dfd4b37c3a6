/*
 * Runs every server call of the app. A subclass passes a path, the bean class, a callback and
 * name/value pairs, and post does the rest. The loading dialog is shown on the caller's thread, a
 * new thread sends the form with the saved token and parses the reply, and the shared main-thread
 * Handler delivers the outcome. Every failure ends as code -1 with a fixed message: a lost
 * connection, an HTTP error status or a reply without code.
 */
package com.zendeza.knowlib.ja3ccf167865e425f9772fcd5eac2e5de.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zendeza.knowlib.ja3ccf167865e425f9772fcd5eac2e5de.R;
import com.zendeza.knowlib.ja3ccf167865e425f9772fcd5eac2e5de.ui.tools.BaseActivity;
import com.zendeza.knowlib.ja3ccf167865e425f9772fcd5eac2e5de.utils.SpUtils;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

/**
 * Sends one request to the server off the main thread, with the saved token, and hands the reply
 * back on the main thread: the bean when its code is 200, else fail(code, message).
 */
public class BasePresenter<V extends BasePresenter.BaseView> {
    /** What every presenter's view can be told. */
    public interface BaseView {
        void fail(int code, String msg);
    }

    interface Reply<T> {
        void ok(T bean);
    }

    /**
     * One Handler on the main looper, shared by all presenters, so replies run on the UI thread
     * whichever thread sent them.
     */
    private static final Handler main = new Handler(Looper.getMainLooper());
    /**
     * The screen or tab that is told the outcome; subclasses pass its methods as the Reply.
     */
    protected final V view;
    private final Context context;

    public BasePresenter(V view, Context context) {
        this.view = view;
        this.context = context;
    }

    /** params are name, value, name, value, ... sent as a form. */
    protected <T> void post(String path, Class<T> type, Reply<T> reply, Object... params) {
        // Only an activity has the loading dialog, so a fragment view sends its request without
        // one. This step runs on the calling thread, which therefore has to be the main thread.
        if (view instanceof BaseActivity) {
            ((BaseActivity) view).DialogShow();
        }
        new Thread(() -> {
            Object bean;
            int code;
            String msg;
            try {
                StringBuilder form = new StringBuilder();
                // Pairs go name, then value. For ("pageNo", 1, "keyword", "a b") the body is
                // pageNo=1&keyword=a+b, and a null value is sent as an empty string. Only values
                // are URL-encoded, and an odd count throws here and ends as code -1.
                for (int i = 0; i < params.length; i += 2) {
                    String value = params[i + 1] == null ? "" : params[i + 1].toString();
                    form.append(i == 0 ? "" : "&").append(params[i]).append('=').append(URLEncoder.encode(value, "UTF-8"));
                }
                // The resource base_url and path are joined with nothing between them.
                HttpURLConnection connection = (HttpURLConnection) new URL(context.getString(R.string.base_url) + path).openConnection();
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                // The token is read fresh for each request, so one saved by MainActivity.getToken
                // goes out with every later call.
                connection.setRequestProperty("token", SpUtils.getString(context, "token"));
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(form.toString().getBytes("UTF-8"));
                }
                try (InputStream in = connection.getInputStream()) {
                    // The \A delimiter makes next() return the whole body, so an empty body throws
                    // and ends as -1. If code or message is missing, get returns null and the
                    // following call throws, with the same result.
                    JsonObject json = JsonParser.parseString(new Scanner(in, "UTF-8").useDelimiter("\\A").next()).getAsJsonObject();
                    code = json.get("code").getAsInt();
                    msg = json.get("message").getAsString();
                    // The same JSON object is mapped to the bean class, which keeps its data field
                    // and ignores the other keys.
                    bean = new Gson().fromJson(json, type);
                }
            } catch (Exception e) {
                bean = null;
                code = -1;
                msg = "网络异常";
            }
            // bean, code and msg are assigned in both try and catch, so they are not effectively
            // final; the main-thread lambda can only capture these copies.
            Object result = bean;
            int resultCode = code;
            String resultMsg = msg;
            // The dialog is dismissed on both paths. BaseActivity.fail dismisses it again, which
            // does nothing because DialogDismiss checks isShowing.
            main.post(() -> {
                if (view instanceof BaseActivity) {
                    ((BaseActivity) view).DialogDismiss();
                }
                // Only 200 reaches the Reply, and type.cast always matches because the bean came
                // from Gson for that type. Any other server code, or -1, goes to view.fail.
                if (resultCode == 200) {
                    reply.ok(type.cast(result));
                } else {
                    view.fail(resultCode, resultMsg);
                }
            });
        }).start();
    }
}
