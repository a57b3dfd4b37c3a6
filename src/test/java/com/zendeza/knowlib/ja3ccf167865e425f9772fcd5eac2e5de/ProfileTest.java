/*
 * Covers the main profile screen against the stub server: issuing a token when none is stored,
 * showing user fields and VIP state, fetching again on pull-to-refresh and on return from a
 * sub-screen, keeping a late reply, sending a banned user to the error screen, and the screen that
 * each row opens.
 */
package com.zendeza.knowlib.ja3ccf167865e425f9772fcd5eac2e5de;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zendeza.knowlib.ja3ccf167865e425f9772fcd5eac2e5de.ui.ErrorActivity;
import com.zendeza.knowlib.ja3ccf167865e425f9772fcd5eac2e5de.ui.MainActivity;
import com.zendeza.knowlib.ja3ccf167865e425f9772fcd5eac2e5de.ui.tools.MyApp;
import com.zendeza.knowlib.ja3ccf167865e425f9772fcd5eac2e5de.utils.SpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class ProfileTest extends AppTestCase {

    private MainActivity start() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // Ready means both replies have arrived: the name has text and MyApp.systemInfoBean is
        // set.
        waitFor(() -> ((TextView) main.findViewById(R.id.name)).length() > 0 && MyApp.systemInfoBean != null);
        return main;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int badge(Activity activity) {
        // Reports the resource the VIP badge was created from, which in these tests is either
        // ic_vip_false or the mipmap ic_vip.
        return shadowOf(((ImageView) activity.findViewById(R.id.topVIP)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void startWithoutTokenGetsOneAndFillsTheProfile() {
        // Without signIn no token is stored, so the app obtains a new user, here 1003, and saves
        // its token.
        MainActivity main = start();
        assertEquals("用户1003", text(main, R.id.name));
        assertFalse(SpUtils.getString(main, "token").isEmpty());
        // The loading dialog is closed once loading ends, and no ad views are added.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, ((ViewGroup) main.findViewById(R.id.adsView)).getChildCount());
    }

    @Test
    public void profileShowsTheUserAndFetchesAgainOnPullAndReturn() {
        signIn(1001);
        MainActivity main = start();
        assertEquals("小明", text(main, R.id.name));
        assertEquals("金币：120", text(main, R.id.dec));
        assertEquals("用户ID：1001", text(main, R.id.userid));
        assertEquals(R.drawable.ic_vip_false, badge(main));
        // The default of true shows that the app wrote false under VIP, rather than leaving the
        // key absent.
        assertFalse(context.getSharedPreferences("config", 0).getBoolean("VIP", true));
        assertEquals(View.VISIBLE, main.findViewById(R.id.bind_phone).getVisibility());

        // A far-future expiry makes the next fetch report a VIP; the later check's default of
        // false likewise shows that true was written.
        server.user(1001).addProperty("shortDramaVipExpiry", "2099-01-01 00:00:00");
        waitFor(((SmartRefreshLayout) main.findViewById(R.id.refreshLayout))::autoRefresh);
        waitFor(() -> badge(main) == R.mipmap.ic_vip);
        assertTrue(context.getSharedPreferences("config", 0).getBoolean("VIP", false));

        server.user(1001).addProperty("phone", "13900000000");
        main.findViewById(R.id.user).performClick();
        // Returning a result for the nickname screen's request makes the screen fetch again, and
        // the phone now on the server hides the bind row.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivity(), Activity.RESULT_OK, new Intent());
        waitFor(() -> main.findViewById(R.id.bind_phone).getVisibility() == View.GONE);
    }

    @Test
    public void aProfileReplyAfterTheScreenIsGoneIsStillKept() {
        signIn(1001);
        // The lock on server is held from setup through destroy; the reply is still expected to
        // end up in MyApp.userInfoBean after the activity is gone.
        synchronized (server) {
            Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
        }
        waitFor(() -> MyApp.userInfoBean != null);
        assertEquals("小明", MyApp.userInfoBean.getData().getNickname());
    }

    @Test
    public void bannedUserOpensErrorAndFinishesEveryActivity() {
        signIn(1001);
        server.user(1001).addProperty("banned", true);
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // The banned flag makes the main screen finish itself and start ErrorActivity.
        waitFor(main::isFinishing);
        assertEquals(ErrorActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void eachRowOpensItsScreen() throws Exception {
        signIn(1001);
        MainActivity main = start();
        int[] rows = {R.id.user, R.id.vip, R.id.customer, R.id.reward, R.id.order, R.id.set, R.id.history, R.id.task, R.id.bind_phone};
        String[] titles = {"修改昵称", "VIP中心", "客服", "奖励", "我的订单", "设置", "阅读历史", "任务", "绑定手机"};
        Intent[] intents = new Intent[rows.length];
        Activity[] screens = new Activity[rows.length];
        for (int i = 0; i < rows.length; i++) {
            main.findViewById(rows[i]).performClick();
            intents[i] = shadowOf(main).getNextStartedActivity();
            // Each started intent is built into its real activity, so its title can be checked
            // against the expected one at the same index.
            screens[i] = Robolectric.buildActivity(Class.forName(intents[i].getComponent().getClassName()).asSubclass(Activity.class), intents[i]).setup().get();
            assertEquals(titles[i], screens[i].getTitle().toString());
        }
        assertEquals("自然", intents[1].getStringExtra("purchaseSource"));
        // The customer screen's WebView is the first child of its container and loads the support
        // page on the stub server's port.
        assertEquals("http://localhost:" + port() + "/support", shadowOf((WebView) ((ViewGroup) screens[2].findViewById(R.id.container)).getChildAt(0)).getLastLoadedUrl());

        // Without system info the customer row starts nothing.
        MyApp.systemInfoBean = null;
        main.findViewById(R.id.customer).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
