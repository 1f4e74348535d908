/*
 * Keeps the header, icon, title, subtitle and detail views of a simple list item, found by id, for
 * the caller to fill in.
 */
package com.selnevan.cyjx.view.holder.item;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnevan.cyjx.R;

public final class SimpleViewHolder {
    public View headerView;
    public ImageView icon;
    public TextView titleText;
    public TextView subtitleText;
    public TextView detailText;

    /**
     * No context is kept; each field is null if the layout lacks its id.
     */
    public SimpleViewHolder(View view) {
        this.headerView = view.findViewById(R.id.view_item_header);
        this.icon = (ImageView) view.findViewById(R.id.simple_item_icon);
        this.titleText = (TextView) view.findViewById(R.id.simple_item_title);
        this.subtitleText = (TextView) view.findViewById(R.id.simple_item_subtitle);
        this.detailText = (TextView) view.findViewById(R.id.view_item_detail);
    }
}
