/*
 * Exercises the favourite-video list against the stub server: a three-column grid paged 10 then
 * 12, a swipe-menu delete that removes id 1 on the server, a refresh that starts at id 2, opening
 * a video's details, and the empty image for a user without favourites.
 */
package com.zendeza.knowlib.ja3ccf167865e425f9772fcd5eac2e5de;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.google.gson.JsonPrimitive;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.zendeza.knowlib.ja3ccf167865e425f9772fcd5eac2e5de.ui.adapter.ItemHolder;
import com.zendeza.knowlib.ja3ccf167865e425f9772fcd5eac2e5de.ui.adapter.video.VideoListAdapter;
import com.zendeza.knowlib.ja3ccf167865e425f9772fcd5eac2e5de.ui.fragment.video.VideoCollectActivity;
import com.zendeza.knowlib.ja3ccf167865e425f9772fcd5eac2e5de.ui.fragment.video.VideoDetailsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;

public class VideoCollectTest extends AppTestCase {

    @Test
    public void favouritesArePagedDeletedAndOpened() {
        signIn(1001);
        VideoCollectActivity screen = Robolectric.setupActivity(VideoCollectActivity.class);
        SwipeMenuRecyclerView list = screen.findViewById(R.id.recyclerView);
        // SwipeMenuRecyclerView wraps the app's adapter, so getOriginAdapter is needed to reach
        // VideoListAdapter and its list.
        VideoListAdapter adapter = (VideoListAdapter) list.getOriginAdapter();
        SmartRefreshLayout refresh = screen.findViewById(R.id.refreshLayout);
        waitFor(() -> adapter.getItemCount() == 10);
        assertEquals(3, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        waitFor(refresh::autoLoadMore);
        waitFor(() -> adapter.getItemCount() == 12);

        list.scrollToPosition(0);
        // After loading more, the first row may be scrolled away; its view must exist again before
        // its menu can be opened.
        waitFor(() -> list.getLayoutManager().findViewByPosition(0) != null);
        list.smoothOpenRightMenu(0, 0);
        SwipeMenuLayout row = (SwipeMenuLayout) list.getLayoutManager().findViewByPosition(0);
        // One scroller step opens the menu far enough for its delete item to be found and clicked.
        row.computeScroll();
        ArrayList<View> found = new ArrayList<>();
        row.findViewsWithText(found, "删除", View.FIND_VIEWS_WITH_TEXT);
        ((View) found.get(0).getParent()).performClick();
        waitFor(() -> adapter.getItemCount() == 11);
        // The favourite with id 1 is gone from the server, and the row with id 2 moves to the top.
        assertFalse(server.user(1001).getAsJsonArray("favourites").contains(new JsonPrimitive(1)));
        assertEquals(2, adapter.list.get(0).getId());

        waitFor(refresh::autoRefresh);
        // A refresh reloads the first page of ten, which now begins at id 2.
        waitFor(() -> adapter.getItemCount() == 10 && adapter.list.get(0).getId() == 2);
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        ((ItemHolder) list.findViewHolderForAdapterPosition(0)).view.performClick();
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(VideoDetailsActivity.class.getName(), opened.getComponent().getClassName());
        // The id travels as an int extra, unlike the string extras of the picture screens.
        assertEquals(2, opened.getIntExtra("videoId", 0));
    }

    @Test
    public void noFavouritesShowTheEmptyImage() {
        signIn(1002);
        VideoCollectActivity screen = Robolectric.setupActivity(VideoCollectActivity.class);
        ImageView bg = screen.findViewById(R.id.bg_img);
        waitFor(() -> bg.getDrawable() != null);
        // User 1002 has no favourites, so the background shows ic_empty.
        assertEquals(R.drawable.ic_empty, shadowOf(bg.getDrawable()).getCreatedFromResId());
    }
}
