package com.selnevan.cyjx.view.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.selnevan.cyjx.service.model.Article;
import com.selnevan.cyjx.util.imageloader.UMImageLoader;

import java.util.List;

/**
 * Lists articles with a cover, title and summary; recycled rows reuse their holder.
 */
public final class ArticleAdapter extends BaseAdapter
{
  public Context context;
  public List<Article> items;

  @Override
  public final int getCount()
  {
    return this.items.size();
  }

  @Override
  public final Object getItem(int paramInt)
  {
    return this.items.get(paramInt);
  }

  @Override
  public final long getItemId(int paramInt)
  {
    return paramInt;
  }

  @Override
  public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    ArticleViewHolder localArticleViewHolder;
    // A row is inflated only when no recycled view is given.
    if (paramView == null)
    {
      paramView = View.inflate(this.context, 2130903128, null);
      localArticleViewHolder = new ArticleViewHolder(this, paramView);
      paramView.setTag(localArticleViewHolder);
    }
    else
    {
      localArticleViewHolder = (ArticleViewHolder)paramView.getTag();
    }
    Article localArticle = this.items.get(paramInt);
    // Logs every cover URL as each row is bound.
    Log.i("DEV", "url:" + localArticle.picUrl);
    UMImageLoader.getInstance().displayImage(localArticle.picUrl, localArticleViewHolder.cover);
    localArticleViewHolder.title.setText(localArticle.title);
    localArticleViewHolder.summary.setText(localArticle.desc);
    // A new listener on each bind keeps the click tied to this row's article.
    paramView.setOnClickListener(new ArticleClickListener(this, localArticle));
    return paramView;
  }

  public ArticleAdapter(Context paramContext, List<Article> paramList)
  {
    this.context = paramContext;
    this.items = paramList;
  }
}
