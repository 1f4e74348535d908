/*
 * Holds the icon, title, subtitle, time and count views of a list item, found by id in the given
 * view, for the caller to fill in.
 */
package com.selnevan.cyjx.view.holder.item;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnevan.cyjx.R;

public final class ItemViewHolder {
    public View itemView;
    public Context context;
    public ImageView icon;
    public TextView titleText;
    public TextView subtitleText;
    public TextView timeText;
    public TextView countText;

    /**
     * The context is stored for callers; each field is null if its id is not in the given view.
     */
    public ItemViewHolder(Context context, View view) {
        this.context = context;
        this.itemView = view.findViewById(R.id.fail_status);
        this.icon = (ImageView) view.findViewById(R.id.view_item_icon);
        this.titleText = (TextView) view.findViewById(R.id.view_item_title);
        this.subtitleText = (TextView) view.findViewById(R.id.view_item_subtitle);//副标题
        this.timeText = (TextView) view.findViewById(R.id.view_item_time);
        this.countText = (TextView) view.findViewById(R.id.uninstall_text);

    }

}
