/*
 * Drives the profile sub-screens against the stub server: renaming and passing the result back to
 * the main screen, refusal of a blank name, the order list with and without orders, a failed
 * request retried from its dialog, the swipe menu of the reading history, and the two independent
 * password-visibility toggles.
 */
package com.zendeza.knowlib.ja3ccf167865e425f9772fcd5eac2e5de;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.zendeza.knowlib.ja3ccf167865e425f9772fcd5eac2e5de.ui.MainActivity;
import com.zendeza.knowlib.ja3ccf167865e425f9772fcd5eac2e5de.ui.fragment.mine.NameActivity;
import com.zendeza.knowlib.ja3ccf167865e425f9772fcd5eac2e5de.ui.fragment.mine.OrderActivity;
import com.zendeza.knowlib.ja3ccf167865e425f9772fcd5eac2e5de.ui.fragment.mine.ReadingHistoryActivity;
import com.zendeza.knowlib.ja3ccf167865e425f9772fcd5eac2e5de.ui.fragment.mine.RetrievePasswordActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import backend.StubServer;

public class MineScreensTest extends AppTestCase {

    private static int image(Activity activity, int id) {
        ImageView view = activity.findViewById(id);
        // A view without a drawable reads as 0, so tests can assert that no image is set;
        // otherwise the shadow reports the resource id the drawable was created from.
        return view.getDrawable() == null ? 0 : shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /** The message of the latest failure dialog; the loading dialog is an AlertDialog too. */
    private static String dialogMessage() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Returning null while only the loading dialog exists lets callers wait until a failure
        // dialog replaces it.
        return dialog == null || dialog instanceof ProgressDialog ? null : shadowOf(dialog).getMessage().toString();
    }

    @Test
    public void nameChangeIsStoredAndShownOnTheProfile() {
        signIn(1001);
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        TextView profileName = main.findViewById(R.id.name);
        // The main screen fills the name from the server's reply for user 1001, so the test waits
        // for that before going on.
        waitFor(() -> profileName.getText().toString().equals("小明"));
        main.findViewById(R.id.user).performClick();
        // The started intent is captured and given name and gender extras; the same intent later
        // identifies the request in receiveResult.
        Intent intent = shadowOf(main).getNextStartedActivity().putExtra("name", "小明").putExtra("gender", "1");
        NameActivity screen = Robolectric.buildActivity(NameActivity.class, intent).setup().get();
        EditText name = screen.findViewById(R.id.name);
        Button button = screen.findViewById(R.id.button);
        assertEquals("小明", name.getText().toString());
        // An empty field disables the button, while a name with surrounding spaces enables it; the
        // server then holds the trimmed nickname and the unchanged gender.
        name.setText("");
        assertFalse(button.isEnabled());
        name.setText("  小刚 ");
        assertTrue(button.isEnabled());
        button.performClick();
        waitFor(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("小刚", server.user(1001).get("nickname").getAsString());
        assertEquals("1", server.user(1001).get("gender").getAsString());

        // Delivering RESULT_OK with the screen's result intent makes the main screen fetch the
        // profile again and show the new name.
        shadowOf(main).receiveResult(intent, Activity.RESULT_OK, shadowOf(screen).getResultIntent());
        waitFor(() -> profileName.getText().toString().equals("小刚"));
    }

    @Test
    public void blankNameIsRefusedAndTheFailureShows() {
        signIn(1001);
        NameActivity screen = Robolectric.setupActivity(NameActivity.class);
        ((EditText) screen.findViewById(R.id.name)).setText("   ");
        screen.findViewById(R.id.button).performClick();
        waitFor(() -> dialogMessage() != null);
        assertEquals("昵称不能为空（4002）", dialogMessage());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void ordersAreListedAndNoneShowsTheEmptyImage() {
        signIn(1001);
        OrderActivity orders = Robolectric.setupActivity(OrderActivity.class);
        RecyclerView list = orders.findViewById(R.id.recyclerView);
        // Adapter count and laid-out child count are awaited separately, because rows exist as
        // views only after a layout pass.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        waitFor(() -> list.getChildCount() == 3);
        ArrayList<View> found = new ArrayList<>();
        list.findViewsWithText(found, "VIP月卡", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
        // With orders present the empty-state image has no drawable; user 1002 has no orders and
        // gets ic_empty.
        assertEquals(0, image(orders, R.id.bg_img));

        signIn(1002);
        OrderActivity none = Robolectric.setupActivity(OrderActivity.class);
        waitFor(() -> image(none, R.id.bg_img) == R.drawable.ic_empty);
    }

    @Test
    public void failedRequestShowsAndItsRetryReloads() throws Exception {
        // Stopping the server before the screen starts makes the first request fail, which shows
        // code -1 in the dialog.
        server.stop();
        signIn(1001);
        OrderActivity orders = Robolectric.setupActivity(OrderActivity.class);
        waitFor(() -> dialogMessage() != null);
        assertEquals("网络异常（-1）", dialogMessage());
        // A new server on the same port starts before the retry button is pressed, so the reload
        // succeeds and fills three orders.
        server = new StubServer(port());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        RecyclerView list = orders.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
    }

    @Test
    public void historyRowMenuDeleteToastsItsPositions() {
        // No sign-in is needed; the list holds five rows as soon as setup returns, with no looper
        // pumping.
        ReadingHistoryActivity screen = Robolectric.setupActivity(ReadingHistoryActivity.class);
        SwipeMenuRecyclerView list = screen.findViewById(R.id.recyclerView);
        assertEquals(5, list.getAdapter().getItemCount());
        list.smoothOpenRightMenu(2, 0);
        SwipeMenuLayout row = (SwipeMenuLayout) list.getLayoutManager().findViewByPosition(2);
        // One computeScroll step advances the smooth-open scroller, after which the row reports
        // its right menu open.
        row.computeScroll();
        assertTrue(row.isRightMenuOpen());
        ArrayList<View> found = new ArrayList<>();
        row.findViewsWithText(found, "删除", View.FIND_VIEWS_WITH_TEXT);
        ((View) found.get(0).getParent()).performClick();
        // The toast joins direction, adapter position and menu position: opening row 2 and
        // pressing menu item 0 gives the right-direction constant followed by " 2 0".
        assertEquals(SwipeMenuRecyclerView.RIGHT_DIRECTION + " 2 0", ShadowToast.getTextOfLatestToast());
        // The menu closes by animation, so each check advances its scroller once more.
        waitFor(() -> {
            row.computeScroll();
            return !row.isMenuOpen();
        });
    }

    @Test
    public void eachEyeTogglesOnlyItsOwnField() {
        RetrievePasswordActivity screen = Robolectric.setupActivity(RetrievePasswordActivity.class);
        EditText first = screen.findViewById(R.id.newpassword);
        EditText second = screen.findViewById(R.id.againpassword);
        // The first eye switches only its own field to plain text and its icon to w1, while the
        // second field stays masked with w2; a second click masks it again.
        screen.findViewById(R.id.hide1).performClick();
        assertTrue(first.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        assertEquals(R.drawable.w1, image(screen, R.id.hide1));
        assertTrue(second.getTransformationMethod() instanceof PasswordTransformationMethod);
        assertEquals(R.drawable.w2, image(screen, R.id.hide2));
        screen.findViewById(R.id.hide1).performClick();
        assertTrue(first.getTransformationMethod() instanceof PasswordTransformationMethod);
        assertEquals(R.drawable.w2, image(screen, R.id.hide1));
        screen.findViewById(R.id.hide2).performClick();
        assertTrue(second.getTransformationMethod() instanceof HideReturnsTransformationMethod);
    }
}
