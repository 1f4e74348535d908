/*
 * List adapter showing one Article per item_info_article row, with cover image, title and summary.
 * Inflated rows keep an ArticleViewHolder in their tag so recycled rows skip the view lookups.
 * Each row click opens DetailActivity through ArticleClickListener.
 */
package com.selnevan.cyjx.view.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.selnevan.cyjx.R;
import com.selnevan.cyjx.service.model.Article;
import com.selnevan.cyjx.util.imageloader.UMImageLoader;

import java.util.List;

public final class ArticleAdapter extends BaseAdapter
{
  public Context context;
  /**
   * Read live by getCount and getView on every call.
   */
  public List<Article> items;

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
    ArticleViewHolder holder;
    if (convertView == null)
    {
      convertView = View.inflate(this.context, R.layout.item_info_article, null);
      holder = new ArticleViewHolder(this, convertView);
      convertView.setTag(holder);
    }
    else
    {
      holder = (ArticleViewHolder)convertView.getTag();
    }
    Article article = this.items.get(position);
    // Logs the cover address on every bind.
    Log.i("DEV", "url:" + article.picUrl);
    UMImageLoader.getInstance().displayImage(article.picUrl, holder.cover);
    holder.title.setText(article.title);
    holder.summary.setText(article.desc);
    // A new listener is set on every bind because a recycled row may have shown another article.
    convertView.setOnClickListener(new ArticleClickListener(this, article));
    return convertView;
  }

  public ArticleAdapter(Context context, List<Article> items)
  {
    this.context = context;
    this.items = items;
  }
}
