/*
 * Shows orders as text rows with the image hidden. setList swaps in the reply's list without
 * notifying, so the caller has to call a notify method after it.
 */
package com.zendeza.knowlib.ja3ccf167865e425f9772fcd5eac2e5de.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zendeza.knowlib.ja3ccf167865e425f9772fcd5eac2e5de.bean.OrderListBean;

import java.util.ArrayList;
import java.util.List;

/** The user's orders: what was bought, the amount and the time. */
public class OrderAdapter extends RecyclerView.Adapter<ItemHolder> {
    public List<OrderListBean.OrderBean> list = new ArrayList<>();

    public OrderAdapter(Context context) {
    }

    public void setList(List<OrderListBean.OrderBean> list) {
        this.list = list;
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemHolder holder = ItemHolder.create(parent);
        holder.img.setVisibility(View.GONE);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        OrderListBean.OrderBean bean = list.get(position);
        // For goodsName X and amount 30 the line reads "X  ¥30", and a null amount shows as the
        // text null.
        holder.name.setText(bean.getGoodsName() + "  ¥" + bean.getAmount());
        holder.dec.setText(bean.getCreateTime());
    }

    @Override
    public int getItemCount() {
        // Counts whatever list was set last, so a null list passed to setList throws here.
        return list.size();
    }
}
