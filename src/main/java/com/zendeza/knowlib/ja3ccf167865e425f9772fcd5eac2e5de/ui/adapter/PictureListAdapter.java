/*
 * Shows a page of picture entries with cover and name. setList makes the caller's list the
 * adapter's own, and addList appends the next page into that same list. The list given to setList
 * therefore has to accept addAll, and the caller has to notify after either call.
 */
package com.zendeza.knowlib.ja3ccf167865e425f9772fcd5eac2e5de.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zendeza.knowlib.ja3ccf167865e425f9772fcd5eac2e5de.bean.VideoPictureListBean;
import com.zendeza.knowlib.ja3ccf167865e425f9772fcd5eac2e5de.utils.UserManager;

import java.util.ArrayList;
import java.util.List;

/** Picture entries: cover and name; a tap goes to the listener. */
public class PictureListAdapter extends RecyclerView.Adapter<ItemHolder> {
    private final Context context;
    public List<VideoPictureListBean.PictureBean> list = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public PictureListAdapter(Context context) {
        this.context = context;
    }

    public void setList(List<VideoPictureListBean.PictureBean> list) {
        this.list = list;
    }

    public void addList(List<VideoPictureListBean.PictureBean> list) {
        this.list.addAll(list);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemHolder holder = ItemHolder.create(parent);
        holder.dec.setVisibility(View.GONE);
        // The listener is attached once per holder and gets the position at tap time, which can be
        // RecyclerView.NO_POSITION during a pending change. setOnItemClickListener has to run
        // before any row is tapped.
        holder.view.setOnClickListener(v -> onItemClickListener.onItemClick(v, holder.getAdapterPosition()));
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        holder.name.setText(list.get(position).getName());
        // UserManager loads the entry's cover into the image view.
        UserManager.getInstance().setImageNoAngle(context, list.get(position).getCover(), holder.img);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
