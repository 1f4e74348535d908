/*
 * Adapter for banner cards built from Articles in item_lesson_card. Rows reuse a BannerViewHolder
 * kept in the view tag. Each bind loads the picture with the loader's banner options and sets both
 * the footer and the whole card to open DetailActivity for that article.
 */
package com.selnevan.cyjx.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.selnevan.cyjx.R;
import com.selnevan.cyjx.service.model.Article;
import com.selnevan.cyjx.util.imageloader.UMImageLoader;

import java.util.List;

public final class BannerAdapter extends BaseAdapter
{
  Context context;
  private List<Article> items;
  /**
   * The loader reference is taken once, when the adapter is created.
   */
  UMImageLoader imageLoader = UMImageLoader.getInstance();

  public BannerAdapter(Context context, List<Article> items)
  {
    this.context = context;
    this.items = items;
  }

  @Override
  public final int getCount()
  {
    return this.items.size();
  }

  @Override
  public final Object getItem(int position)
  {
    return this.items.get(position);
  }

  @Override
  public final long getItemId(int position)
  {
    return position;
  }

  @Override
  public final View getView(int position, View convertView, ViewGroup parent)
  {
    Article article = this.items.get(position);
    BannerViewHolder holder = null;
    if (convertView == null)
    {
      // Inflating with parent and false gives the row the parent's layout params without attaching
      // it; the list adds the row itself.
      convertView = LayoutInflater.from(this.context).inflate(R.layout.item_lesson_card, parent, false);
      holder = new BannerViewHolder(this, convertView);
      convertView.setTag(holder);
    }
    else
    {
      holder = (BannerViewHolder)convertView.getTag();
    }
    this.imageLoader.displayImage(article.picUrl, holder.image, UMImageLoader.getBannerOptions());
    holder.title.setText(article.title);
    holder.summary.setText(article.desc);
    // Both listeners are replaced on every bind because a recycled card may change article.
    holder.footer.setOnClickListener(new BannerMoreClickListener(this, article));
    convertView.setOnClickListener(new BannerItemClickListener(this, article));
    return convertView;
  }

}
