/*
 * Base for the Robolectric tests: before each test it clears MyApp's cached user, system info and
 * activity list and starts a StubServer, and after each test it stops it; helpers sign in by token
 * and pump the main looper until an asynchronous reply has arrived.
 */
package com.zendeza.knowlib.ja3ccf167865e425f9772fcd5eac2e5de;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.Uri;
import android.os.Looper;

import com.zendeza.knowlib.ja3ccf167865e425f9772fcd5eac2e5de.ui.tools.MyApp;
import com.zendeza.knowlib.ja3ccf167865e425f9772fcd5eac2e5de.utils.SpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.StubServer;

/** Runs each test against a fresh stand-in server on the port of R.string.base_url. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected Context context;
    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // These statics outlive a single test, so without the reset one test's cached profile
        // would carry into the next.
        MyApp.userInfoBean = null;
        MyApp.systemInfoBean = null;
        MyApp.activityList.clear();
        server = new StubServer(port());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    protected int port() {
        // The server must listen on the port that the app's base URL names, or the app's requests
        // would not reach it.
        return Uri.parse(context.getString(R.string.base_url)).getPort();
    }

    /** Signs in as a seeded user of the stand-in. */
    protected void signIn(int userId) {
        // For example, 1001 stores the text token-1001 under the key token.
        SpUtils.putString(context, "token", "token-" + userId);
    }

    /** Runs the main looper, 50 ms of its clock a step, until the condition holds; replies come from other threads. */
    protected void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            // Idling the paused main looper advances its clock, so posted callbacks and delayed
            // work run; the condition is checked only after that step.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                // The real sleep lets background request threads progress between looper steps;
                // the whole wait gives up after ten seconds of wall time.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("timed out");
    }
}
