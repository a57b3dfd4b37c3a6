/*
 * Shows a reading-history list in a SwipeMenuRecyclerView whose rows slide open a right-side
 * delete button. initAttr builds the list from a fixed inline JSON string parsed with Gson, not
 * from a presenter, and sets up the layout manager. initAction adds the swipe menu and its click
 * listener, then attaches the adapter. Tapping the menu button closes it and shows a toast with
 * the swipe direction, row position and menu position.
 */
package com.zendeza.knowlib.ja3ccf167865e425f9772fcd5eac2e5de.ui.fragment.mine;

import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.zendeza.knowlib.ja3ccf167865e425f9772fcd5eac2e5de.R;
import com.zendeza.knowlib.ja3ccf167865e425f9772fcd5eac2e5de.bean.ReadHistoryListBean;
import com.zendeza.knowlib.ja3ccf167865e425f9772fcd5eac2e5de.ui.adapter.ReadHistoryAdapter;
import com.zendeza.knowlib.ja3ccf167865e425f9772fcd5eac2e5de.ui.tools.BaseActivity;
import com.google.gson.Gson;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class ReadingHistoryActivity extends BaseActivity {

    private SwipeMenuRecyclerView recyclerView;
    private ReadHistoryAdapter readHistoryAdapter;
    private LinearLayoutManager linearLayoutManager;

    @Override
    public void initVar() {
        setTitle(getResources().getString(R.string.reading_history));
    }

    @Override
    public void initView() {
        recyclerView = findViewById(R.id.recyclerView);

    }

    @Override
    public void initAttr() {
        // Gson's fromJson on a string parses leniently, which accepts the unquoted names and
        // values; the result holds five identical entries.
        ReadHistoryListBean bean=new Gson().fromJson("{code:200,message:chenggong,data:[{id:1,name:qw,pic:asofd,content:dfdt},{id:1,name:qw,pic:asofd,content:dfdt},{id:1,name:qw,pic:asofd,content:dfdt},{id:1,name:qw,pic:asofd,content:dfdt},{id:1,name:qw,pic:asofd,content:dfdt}]}", ReadHistoryListBean.class);

        // The same lookup as in initView; either call leaves the field set.
        recyclerView = findViewById(R.id.recyclerView);
        // The adapter is built here but attached only in initAction, after the swipe menu is
        // configured.
        readHistoryAdapter = new ReadHistoryAdapter(ReadingHistoryActivity.this, bean.getData());
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

    }

    @Override
    public void initAction() {
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
                // Menu width is the dp_100 dimension converted to pixels; the height matches the
                // row.
                int width = getResources().getDimensionPixelOffset(R.dimen.dp_100);
                SwipeMenuItem closeItem = new SwipeMenuItem(ReadingHistoryActivity.this)
                        .setImage(R.mipmap.ic_launcher)
                        .setText("删除")
                        .setTextColor(Color.WHITE)
                        .setWidth(width)
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                rightMenu.addMenuItem(closeItem);
            }
        };
        recyclerView.setSwipeMenuCreator(creator);
        SwipeMenuItemClickListener mMenuItemClickListener = new SwipeMenuItemClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge) {
                // Closes the opened menu before reading the positions; the toast only reports
                // them, and no row is removed.
                menuBridge.closeMenu();

                int direction = menuBridge.getDirection();
                int adapterPosition = menuBridge.getAdapterPosition();
                int menuPosition = menuBridge.getPosition();

                Toast.makeText(ReadingHistoryActivity.this,
                        direction + " " + adapterPosition + " " + menuPosition,
                        Toast.LENGTH_SHORT).show();
            }
        };
        recyclerView.setSwipeMenuItemClickListener(mMenuItemClickListener);
        // Attached last, after the swipe creator and the click listener are set.
        recyclerView.setAdapter(readHistoryAdapter);

    }

    @Override
    public void reloadData() {

    }

    @Override
    public int setLayout() {
        return R.layout.activity_reading_history;
    }
}
