/*
 * Holds the three views of one item_list row so that adapters can hide the parts they don't use
 * and fill the rest. create inflates the row with the parent for layout params but with
 * attachToRoot false, because RecyclerView attaches rows itself. The constructor is private, so
 * every holder comes from create.
 */
package com.zendeza.knowlib.ja3ccf167865e425f9772fcd5eac2e5de.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zendeza.knowlib.ja3ccf167865e425f9772fcd5eac2e5de.R;

/**
 * A list row of the item_list layout: an image, a name and a line below it. The swipe list wraps
 * itemView in its menu layout, so the row's own view is kept here.
 */
public class ItemHolder extends RecyclerView.ViewHolder {
    public final View view;
    public final ImageView img;
    public final TextView name;
    public final TextView dec;

    private ItemHolder(View view) {
        super(view);
        this.view = view;
        img = view.findViewById(R.id.img);
        name = view.findViewById(R.id.name);
        dec = view.findViewById(R.id.dec);
    }

    public static ItemHolder create(ViewGroup parent) {
        return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list, parent, false));
    }
}
