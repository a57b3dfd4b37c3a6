/*
 * Lists the user's orders in a vertical RecyclerView. OrderPresenter loads the list when actions
 * are set up and again on reloadData. The reply arrives in underTheNameOfTheOrder, which dismisses
 * the loading dialog, hands the data to OrderAdapter and switches the background between an
 * empty-state image and none.
 */
package com.zendeza.knowlib.ja3ccf167865e425f9772fcd5eac2e5de.ui.fragment.mine;

import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zendeza.knowlib.ja3ccf167865e425f9772fcd5eac2e5de.R;
import com.zendeza.knowlib.ja3ccf167865e425f9772fcd5eac2e5de.bean.OrderListBean;
import com.zendeza.knowlib.ja3ccf167865e425f9772fcd5eac2e5de.presenter.OrderPresenter;
import com.zendeza.knowlib.ja3ccf167865e425f9772fcd5eac2e5de.ui.adapter.OrderAdapter;
import com.zendeza.knowlib.ja3ccf167865e425f9772fcd5eac2e5de.ui.tools.BaseActivity;

public class OrderActivity extends BaseActivity implements OrderPresenter.OrderView {

    private OrderPresenter presenter;
    private RecyclerView recyclerView;
    private LinearLayoutManager linearLayoutManager;
    private OrderAdapter orderAdapter;
    private ImageView bg_img;

    @Override
    public void initVar() {
        setTitle(getResources().getString(R.string.order));
        presenter = new OrderPresenter(this, this);
    }

    @Override
    public void initView() {
        recyclerView = findViewById(R.id.recyclerView);
        bg_img=findViewById(R.id.bg_img);
        // Adapter and layout manager are attached here, before any data arrives, so the list
        // starts out empty.
        orderAdapter = new OrderAdapter(this);
        linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(orderAdapter);
    }

    @Override
    public void initAttr() {

    }

    @Override
    public void initAction() {
        // First load of the order list; reloadData sends the same request again.
        presenter.getUnderTheNameOfTheOrder();
    }

    @Override
    public void reloadData() {
        presenter.getUnderTheNameOfTheOrder();
    }

    @Override
    public void underTheNameOfTheOrder(OrderListBean bean) {
        // Runs on the UI thread, since the adapter and views may only be changed there.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DialogDismiss();
                // Hands the new data to the adapter; notifyDataSetChanged then redraws every row.
                orderAdapter.setList(bean.getData());
                orderAdapter.notifyDataSetChanged();
                setBg();
            }
        });
    }

    private void setBg() {
        // Reads the adapter's list after setList. Any rows clear the image, because resource 0
        // removes it; an empty list shows the empty-state picture. Example: three orders give a
        // size of 3, so the background is cleared.
        if (orderAdapter.list.size() > 0) {
            bg_img.setImageResource(0);
        } else {
            bg_img.setImageResource(R.drawable.ic_empty);
        }
    }

    @Override
    public int setLayout() {
        return R.layout.activity_order;
    }
}
