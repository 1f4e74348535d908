/*
 * List adapter in which each row shows the two articles of one ArticleSlots side by side from
 * item_showroom_pair. Views are reused through a PairViewHolder kept in the view tag. Each filled
 * slot gets its title, image and a PairItemClickListener, and the first empty slot is hidden.
 */
package com.selnevan.cyjx.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.selnevan.cyjx.R;
import com.selnevan.cyjx.service.model.ArticleSlots;
import com.selnevan.cyjx.util.imageloader.UMImageLoader;

import java.util.List;

public final class TwoItemAdapter extends BaseAdapter
{
  private List<ArticleSlots> rows;
  Context context;

  public TwoItemAdapter(Context context, List<ArticleSlots> rows)
  {
    this.context = context;
    this.rows = rows;
  }

  @Override
  public final int getCount()
  {
    return this.rows.size();
  }

  @Override
  public final Object getItem(int position)
  {
    return this.rows.get(position);
  }

  @Override
  public final long getItemId(int position)
  {
    return position;
  }

  @Override
  public final View getView(int position, View convertView, ViewGroup parent)
  {
    ArticleSlots row = this.rows.get(position);
    PairViewHolder holder;
    if (convertView == null)
    {
      convertView = View.inflate(this.context, R.layout.item_showroom_pair, null);
      holder = new PairViewHolder(this, convertView);
      convertView.setTag(holder);
    }
    else
    {
      holder = (PairViewHolder)convertView.getTag();
    }
    // The loop stops at the first null slot. For a row with only slot 0 filled, container 1
    // becomes INVISIBLE, which keeps its space in the layout.
    for (int i = 0; i < 2; i++)
    {
      if (row.slots[i] == null)
      {
        holder.containers[i].setVisibility(View.INVISIBLE);
        break;
      }
      // Set VISIBLE again on each bind, since a recycled row may have hidden it.
      holder.containers[i].setVisibility(View.VISIBLE);
      holder.titles[i].setText(row.slots[i].title);
      // The listener is replaced on every bind so a recycled row opens its current article.
      holder.containers[i].setOnClickListener(new PairItemClickListener(this, row, i));
      UMImageLoader.getInstance().displayImage(row.slots[i].picUrl, holder.images[i]);
    }
    return convertView;
  }
}
