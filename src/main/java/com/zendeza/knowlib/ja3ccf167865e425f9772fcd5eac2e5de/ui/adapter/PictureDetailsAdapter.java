/*
 * Shows an entry's images one per row, with name and description hidden. setList replaces the list
 * without notifying. Each holder gets its long-press handler once, when it is created, and looks
 * up its position only when pressed.
 */
package com.zendeza.knowlib.ja3ccf167865e425f9772fcd5eac2e5de.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zendeza.knowlib.ja3ccf167865e425f9772fcd5eac2e5de.bean.PictureDetailsListBean;
import com.zendeza.knowlib.ja3ccf167865e425f9772fcd5eac2e5de.utils.UserManager;

import java.util.ArrayList;
import java.util.List;

/** The images of an entry; a long press on one goes to the listener. */
public class PictureDetailsAdapter extends RecyclerView.Adapter<ItemHolder> {
    private final Context context;
    private List<PictureDetailsListBean.ImageBean> list = new ArrayList<>();
    private OnItemLongClickListener onItemLongClickListener;

    public PictureDetailsAdapter(Context context) {
        this.context = context;
    }

    public void setList(List<PictureDetailsListBean.ImageBean> list) {
        this.list = list;
    }

    public void setOnItemClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemHolder holder = ItemHolder.create(parent);
        holder.name.setVisibility(View.GONE);
        holder.dec.setVisibility(View.GONE);
        // The position is read at press time, so a recycled holder reports the row it now shows.
        // It can be RecyclerView.NO_POSITION while a change is pending. Returning true consumes
        // the press so that no click follows.
        holder.view.setOnLongClickListener(v -> {
            onItemLongClickListener.onItemClick(v, holder.getAdapterPosition());
            return true;
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        // UserManager loads the row's img value into the image view.
        UserManager.getInstance().setImageNoAngle(context, list.get(position).getImg(), holder.img);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public interface OnItemLongClickListener {
        void onItemClick(View view, int position);
    }
}
