/*
 * Shows favourite videos with cover and name. setData makes the caller's list the adapter's own,
 * addData appends a page to it, and removeItem only tells RecyclerView that one row went away. The
 * caller therefore edits list itself and then calls removeItem or a notify method.
 */
package com.zendeza.knowlib.ja3ccf167865e425f9772fcd5eac2e5de.ui.adapter.video;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.anythink.nativead.api.ATNativeView;
import com.zendeza.knowlib.ja3ccf167865e425f9772fcd5eac2e5de.bean.VideoBean1;
import com.zendeza.knowlib.ja3ccf167865e425f9772fcd5eac2e5de.ui.adapter.ItemHolder;
import com.zendeza.knowlib.ja3ccf167865e425f9772fcd5eac2e5de.utils.UserManager;

import java.util.ArrayList;
import java.util.List;

/** Video cells: cover and name; a tap goes to the listener. */
public class VideoListAdapter extends RecyclerView.Adapter<ItemHolder> {
    private final Context context;
    public List<VideoBean1> list = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public VideoListAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<VideoBean1> list) {
        this.list = list;
    }

    public void addData(List<VideoBean1> list) {
        this.list.addAll(list);
    }

    /** The caller has already removed the row from list. */
    public void removeItem(int pos) {
        // getItemCount must already be one lower when this is called. Removing row 3 of 10 means
        // list holds 9 items here, and the rows after it shift up one place with an animation.
        notifyItemRemoved(pos);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemHolder holder = ItemHolder.create(parent);
        holder.dec.setVisibility(View.GONE);
        // The position is read at tap time, so after a removal a tap on a row that moved up
        // reports its new index.
        holder.view.setOnClickListener(v -> onItemClickListener.onItemClick(v, holder.getAdapterPosition()));
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        holder.name.setText(list.get(position).getName());
        UserManager.getInstance().setImageNoAngle(context, list.get(position).getCover(), holder.img);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int pos);

        /** Fills an ad cell of the list. */
        void addAds(ATNativeView nativeView, int pos);
    }
}
