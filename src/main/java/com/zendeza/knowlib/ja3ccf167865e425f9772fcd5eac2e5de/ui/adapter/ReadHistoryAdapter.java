/*
 * Shows reading history as text rows with the image hidden. The list arrives once, through the
 * constructor, and is never replaced, so the caller edits that same list and then notifies.
 * Binding and getItemCount read it directly.
 */
package com.zendeza.knowlib.ja3ccf167865e425f9772fcd5eac2e5de.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zendeza.knowlib.ja3ccf167865e425f9772fcd5eac2e5de.bean.ReadHistoryListBean;

import java.util.List;

/** Reading history rows: name and content. */
public class ReadHistoryAdapter extends RecyclerView.Adapter<ItemHolder> {
    private final List<ReadHistoryListBean.HistoryBean> list;

    public ReadHistoryAdapter(Context context, List<ReadHistoryListBean.HistoryBean> list) {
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
        // name fills the upper line and content the lower one; nothing is trimmed or formatted.
        holder.name.setText(list.get(position).getName());
        holder.dec.setText(list.get(position).getContent());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
