package com.selnevan.cyjx.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.selnevan.cyjx.service.model.ArticleSlots;
import com.selnevan.cyjx.util.imageloader.UMImageLoader;

import java.util.List;

/**
 * Each row shows up to two articles side by side.
 */
public final class TwoItemAdapter extends BaseAdapter
{
  private List<ArticleSlots> rows;
  Context context;

  public TwoItemAdapter(Context paramContext, List<ArticleSlots> paramList)
  {
    this.context = paramContext;
    this.rows = paramList;
  }

  @Override
  public final int getCount()
  {
    return this.rows.size();
  }

  @Override
  public final Object getItem(int paramInt)
  {
    return this.rows.get(paramInt);
  }

  @Override
  public final long getItemId(int paramInt)
  {
    return paramInt;
  }

  @Override
  public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    ArticleSlots localArticleSlots = this.rows.get(paramInt);
    PairViewHolder localPairViewHolder;
    if (paramView == null)
    {
      paramView = View.inflate(this.context, 2130903184, null);
      localPairViewHolder = new PairViewHolder(this, paramView);
      paramView.setTag(localPairViewHolder);
    }
    else
    {
      localPairViewHolder = (PairViewHolder)paramView.getTag();
    }
    // Limited to 2 to match the two-element holder arrays.
    for (int i = 0; i < 2; i++)
    {
      // An empty slot hides its container (INVISIBLE keeps its space). The loop then stops, so
      // later slots are not updated.
      if (localArticleSlots.slots[i] == null)
      {
        localPairViewHolder.containers[i].setVisibility(4);
        break;
      }
      localPairViewHolder.containers[i].setVisibility(0);
      localPairViewHolder.titles[i].setText(localArticleSlots.slots[i].title);
      // The listener keeps the row and index, not the article.
      localPairViewHolder.containers[i].setOnClickListener(new PairItemClickListener(this, localArticleSlots, i));
      UMImageLoader.getInstance().displayImage(localArticleSlots.slots[i].picUrl, localPairViewHolder.images[i]);
    }
    return paramView;
  }
}
