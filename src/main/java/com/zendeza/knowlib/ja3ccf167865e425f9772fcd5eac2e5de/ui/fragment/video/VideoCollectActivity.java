/*
 * Shows the user's collected videos in a three-column swipeable grid, backed by a presenter that
 * fetches pages and deletes favorites. The overridden setup hooks create the presenter, bind
 * views, configure the grid, then wire swipe-delete, pull-to-refresh and load-more and request a
 * first page; initAction relies on presenter and classicsHeader already being set. The presenter
 * answers through findVideoCollectList and videoClickDeleteFavorites, which both switch to the UI
 * thread before touching the adapter. The paging fields pageNo and pageSize are shared by every
 * fetch, and an empty-state image is toggled after each change to the list.
 */
package com.zendeza.knowlib.ja3ccf167865e425f9772fcd5eac2e5de.ui.fragment.video;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.anythink.nativead.api.ATNativeView;
import com.zendeza.knowlib.ja3ccf167865e425f9772fcd5eac2e5de.R;
import com.zendeza.knowlib.ja3ccf167865e425f9772fcd5eac2e5de.bean.ResultBean;
import com.zendeza.knowlib.ja3ccf167865e425f9772fcd5eac2e5de.bean.VideoTotalListBean;
import com.zendeza.knowlib.ja3ccf167865e425f9772fcd5eac2e5de.presenter.VideoCollectPresenter;
import com.zendeza.knowlib.ja3ccf167865e425f9772fcd5eac2e5de.ui.adapter.video.VideoListAdapter;
import com.zendeza.knowlib.ja3ccf167865e425f9772fcd5eac2e5de.ui.tools.BaseActivity;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

//    视频——收藏页面
public class VideoCollectActivity extends BaseActivity implements VideoCollectPresenter.VideoCollectView {
       /**
        * Created in initVar; every fetch and delete goes through it, and it calls back into this
        * activity as its view.
        */
       private  VideoCollectPresenter presenter;
        /**
         * One-based page index: reset to 1 on refresh, incremented on load-more, and read by
         * findVideoCollectList to choose between replacing and appending.
         */
        private int pageNo = 1;
        /**
         * Fixed page size sent unchanged with every fetch.
         */
        private int pageSize = 10;
        private GridLayoutManager gridLayoutManager;
        private SwipeMenuRecyclerView recyclerView;
        private VideoListAdapter videoListAdapter;
        /**
         * Empty-state image, shown only when the adapter list has no items (see setBg).
         */
        private ImageView bg_img;

        private ClassicsHeader classicsHeader;
        @Override
        public int setLayout() {
                return R.layout.activity_video_collect;
        }

        @Override
        public void initVar() {
                //标题
                setTitle(getResources().getString(R.string.collect));

               // The activity is passed both as the context and as the view that receives results.
               presenter = new VideoCollectPresenter(this, this);
        }

        @Override
        public void initView() {
                //绑定视图
                recyclerView = findViewById(R.id.recyclerView);
                classicsHeader = findViewById(R.id.classicsHeader);
                bg_img = findViewById(R.id.bg_img);
        }

        @Override
        public void initAttr() {
                recyclerView = findViewById(R.id.recyclerView);
                videoListAdapter = new VideoListAdapter(VideoCollectActivity.this);
                // Three items per row, scrolling vertically.
                gridLayoutManager = new GridLayoutManager(this,3);
                gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(gridLayoutManager);

        }

        @Override
        public void initAction() {
                // 创建菜单：
                SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
                        @Override
                        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
                                // The menu width comes from a dimension resource, converted to
                                // whole pixels.
                                int width = getResources().getDimensionPixelOffset(R.dimen.dp_100);

                                SwipeMenuItem deleteItem = new SwipeMenuItem(VideoCollectActivity.this)
                                        .setImage(R.mipmap.ic_launcher)
                                        .setText("删除")
                                        .setTextColor(Color.RED)
                                        .setWidth(width)
                                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                                // Only a right-side menu with a single delete item is added, so
                                // the row is swiped from the right to reveal it.
                                rightMenu.addMenuItem(deleteItem);// 在Item右侧添加一个菜单。
                        }
                };
                // 设置菜单创建器。
                recyclerView.setSwipeMenuCreator(mSwipeMenuCreator);

                // 菜单点击监听。
                SwipeMenuItemClickListener mMenuItemClickListener = new SwipeMenuItemClickListener() {
                        @Override
                        public void onItemClick(SwipeMenuBridge menuBridge) {
                                // Closing first puts the row back in place while the delete
                                // request runs.
                                menuBridge.closeMenu();
                                // The id is wrapped in square brackets as a one-element list, so
                                // id 42 is sent as "[42]"; the position is passed along so the
                                // callback removes the same row.
                                presenter.getVideoClickDeleteFavorites("["+videoListAdapter.list.get(menuBridge.getAdapterPosition()).getId()+"]",menuBridge.getAdapterPosition());

                        }
                };
                recyclerView.setSwipeMenuItemClickListener(mMenuItemClickListener);
                recyclerView.setAdapter(videoListAdapter);

                RefreshLayout refreshLayout = findViewById(R.id.refreshLayout);
                refreshLayout.setOnRefreshListener(new OnRefreshListener() {
                        @Override
                        public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                               // Refresh restarts from page 1, so the result replaces the list
                               // instead of being appended.
                               pageNo = 1;
                                presenter.getFindVideoCollectList(pageNo, pageSize);
                                // The refresh indicator is stopped as soon as the request is
                                // issued, not when data arrives.
                                refreshlayout.finishRefresh();

                        }
                });
                refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
                        @Override
                        public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                                // The page is advanced before fetching, so findVideoCollectList
                                // sees pageNo greater than 1 and appends.
                                pageNo++;
                                presenter.getFindVideoCollectList(pageNo, pageSize);
                                refreshLayout.finishLoadMore();
                        }
                });
                classicsHeader.setEnableLastTime(false);
               // Initial load using the current pageNo, issued after all listeners are in place.
               presenter.getFindVideoCollectList(pageNo, pageSize);
        }

        @Override
        public void reloadData() {
                // Re-requests whatever page pageNo currently points to, without resetting it.
                presenter.getFindVideoCollectList(pageNo, pageSize);
        }

        @Override
        public void findVideoCollectList(VideoTotalListBean bean) {
                runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                                DialogDismiss();
                                // Compares the server total with the count shown before this page
                                // is merged; for example, a total of 25 with 30 items already
                                // shown marks no more data.
                                if (bean.getData().getTotal() <= videoListAdapter.list.size()) {
                                       classicsHeader.setNoMoreData(true);
                                }
                                int count = videoListAdapter.list.size();
                                // Page 1 replaces the whole list; later pages append and notify
                                // only the inserted range, so 10 shown plus 10 new notifies
                                // positions 10 through 19.
                                if (pageNo == 1) {
                                        videoListAdapter.setData(bean.getData().getList());
                                        videoListAdapter.notifyDataSetChanged();
                                } else {
                                        videoListAdapter.addData(bean.getData().getList());
                                        videoListAdapter.notifyItemRangeInserted(count, videoListAdapter.list.size() - count);
                                }
                                setBg();
                                // The click listener is set again on every response; a tap opens
                                // the details screen with the tapped item's id as the "videoId"
                                // extra.
                                videoListAdapter.setOnItemClickListener(new VideoListAdapter.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(View view, int pos) {
                                                startActivity(new Intent(VideoCollectActivity.this, VideoDetailsActivity.class).putExtra("videoId", videoListAdapter.list.get(pos).getId()));
                                        }

                                        @Override
                                        public void addAds(ATNativeView nativeView, int pos) {

                                        }
                                });
                        }
                });

        }

        @Override
        public void videoClickDeleteFavorites(ResultBean bean, int pos) {
                runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                                // The row is removed only when the response data equals the string
                                // "true"; any other value leaves the list unchanged.
                                if (bean.getData().equals("true")) {
                                        videoListAdapter.list.remove(pos);
                                        videoListAdapter.removeItem(pos);
                                        setBg();
                                }
                        }
                });

        }

        /**
         * Clears the image with resource 0 when items exist, otherwise shows the empty drawable.
         */
        private void setBg() {
                if (videoListAdapter.list.size() > 0) {
                        bg_img.setImageResource(0);
                } else {
                        bg_img.setImageResource(R.drawable.ic_empty);
                }
        }
}
