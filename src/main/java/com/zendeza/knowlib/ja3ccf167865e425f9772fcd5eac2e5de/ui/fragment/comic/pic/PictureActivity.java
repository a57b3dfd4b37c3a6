/*
 * Shows a paged, searchable two-column grid of picture entries and opens a detail screen for the
 * tapped entry. The overridden setup methods build the presenter, views and grid. initAction wires
 * pull-to-refresh, load-more and the search button, then requests the first page. Each request
 * passes pageNo, pageSize and a query to PicturePresenter as strings, and the result comes back
 * through getYouliaoCoimgHome. pageNo is shared state: the listeners set or increment it before
 * requesting, and the callback reads it to choose between replacing and appending.
 */
package com.zendeza.knowlib.ja3ccf167865e425f9772fcd5eac2e5de.ui.fragment.comic.pic;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zendeza.knowlib.ja3ccf167865e425f9772fcd5eac2e5de.R;
import com.zendeza.knowlib.ja3ccf167865e425f9772fcd5eac2e5de.bean.VideoPictureListBean;
import com.zendeza.knowlib.ja3ccf167865e425f9772fcd5eac2e5de.presenter.PicturePresenter;
import com.zendeza.knowlib.ja3ccf167865e425f9772fcd5eac2e5de.ui.adapter.PictureListAdapter;
import com.zendeza.knowlib.ja3ccf167865e425f9772fcd5eac2e5de.ui.tools.BaseActivity;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class PictureActivity extends BaseActivity implements PicturePresenter.PictureView {
    private RecyclerView recyclerView;
    private PicturePresenter presenter;
    private SmartRefreshLayout refreshLayout;
    private ClassicsHeader classicsHeader;
    private ClassicsFooter classicsFooter;
    private PictureListAdapter pictureListAdapter;
    private EditText search;
    private TextView search_bt;
    private GridLayoutManager gridLayoutManager;
    /**
     * One-based page index. The result callback reads it, so it must still hold the requested page
     * when that result arrives.
     */
    private int pageNo = 1;
    private int pageSize = 10;



    @Override
    public int setLayout() {
        return R.layout.activity_picture;
    }

    @Override
    public void initVar() {
        // The activity is passed as the PictureView, so results come back through
        // getYouliaoCoimgHome below.
        presenter = new PicturePresenter(this, this);
    }

    @Override
    public void initView() {
        refreshLayout = findViewById(R.id.refreshLayout);
        classicsHeader = findViewById(R.id.classicsHeader);
        classicsFooter = findViewById(R.id.classicsFooter);
        search = findViewById(R.id.search);
        search_bt = findViewById(R.id.search_bt);
    }

    @Override
    public void initAttr() {
        recyclerView = findViewById(R.id.recyclerView);
        pictureListAdapter = new PictureListAdapter(this);
        // Two columns, scrolling vertically, not reversed.
        gridLayoutManager = new GridLayoutManager(this, 2, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(pictureListAdapter);
    }

    @Override
    public void initAction() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh starts again from page 1, so any earlier "no more data" state is
                // cleared.
                classicsFooter.setNoMoreData(false);
                pageNo=1;
                presenter.getYouliaoCoimgHome(pageNo+"",pageSize+"",search.getText().toString().trim());
                // The refresh indicator is finished as soon as the request is issued, not when its
                // result arrives.
                refreshLayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Incremented before the request, so the first load-more asks for page 2.
                pageNo++;
                presenter.getYouliaoCoimgHome(pageNo+"",pageSize+"",search.getText().toString().trim());
                refreshLayout.finishLoadMore();
            }
        });
        classicsHeader.setEnableLastTime(false);
        // Until the first result arrives, a tap opens the detail screen with no extras.
        // getYouliaoCoimgHome replaces this listener with one that passes "mid" and "name".
        pictureListAdapter.setOnItemClickListener(new PictureListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                startActivity(new Intent(PictureActivity.this, PictureDetailsActivity.class));

            }
        });
        search_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                classicsFooter.setNoMoreData(false);
                // Hides the soft keyboard using the button's window token before searching.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                // A search resets to page 1, so its result replaces the list rather than appending
                // to it.
                pageNo=1;
                presenter.getYouliaoCoimgHome(pageNo+"",pageSize+"",search.getText().toString().trim());
            }
        });
        // The first load uses an empty query, not the text already in the search field.
        presenter.getYouliaoCoimgHome(pageNo+"",pageSize+"","");
    }

    @Override
    public void reloadData() {
        // Repeats the current page with an empty query, ignoring the search field. If pageNo is
        // above 1, the result is appended rather than replacing the list.
        presenter.getYouliaoCoimgHome(pageNo+"",pageSize+"","");
    }

    @Override
    public void getYouliaoCoimgHome(VideoPictureListBean bean) {
        // Posted to the UI thread because it touches views and the adapter.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DialogDismiss();
                // Compares against the items kept before this page is added: none on page 1, which
                // replaces the list. For example, a total of 20 with 20 items already shown marks
                // the footer as having no more data.
                if (bean.getData().getTotal()<=(pageNo==1?0:pictureListAdapter.list.size())) {
                    classicsFooter.setNoMoreData(true);
                }
                // The item count before this page is added, which is where new rows start. For
                // example, with 10 items shown and a page of 10, notifyItemRangeInserted gets (10,
                // 10).
                int tmpPosition=pictureListAdapter.list.size();
                if (pageNo==1){
                    pictureListAdapter.setList(bean.getData().getList());
                    pictureListAdapter.notifyDataSetChanged();
                }else {
                    pictureListAdapter.addList(bean.getData().getList());
                    pictureListAdapter.notifyItemRangeInserted(tmpPosition,pictureListAdapter.list.size()-tmpPosition);
                }

                // Set again on every result. The position indexes the adapter's current list, and
                // the id and name are sent as the "mid" and "name" extras that
                // PictureDetailsActivity reads.
                pictureListAdapter.setOnItemClickListener(new PictureListAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        startActivity(new Intent(PictureActivity.this, PictureDetailsActivity.class)
                                .putExtra("mid",pictureListAdapter.list.get(position).getId())
                                .putExtra("name",pictureListAdapter.list.get(position).getName()));
                    }
                });
            }
        });


    }
}
