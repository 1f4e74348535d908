package com.selnevan.cyjx.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.selnevan.cyjx.service.model.Article;
import com.selnevan.cyjx.util.imageloader.UMImageLoader;

import java.util.List;

/**
 * Banner list; both the footer and the whole item open the article's detail.
 */
public final class BannerAdapter extends BaseAdapter
{
  Context context;
  private List<Article> items;
  UMImageLoader imageLoader = UMImageLoader.getInstance();

  public BannerAdapter(Context paramContext, List<Article> paramList)
  {
    this.context = paramContext;
    this.items = paramList;
  }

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
    Article localArticle = this.items.get(paramInt);
    BannerViewHolder localBannerViewHolder = null;
    if (paramView == null)
    {
      // attachToRoot false takes layout params from the parent without adding the view to it.
      paramView = LayoutInflater.from(this.context).inflate(2130903154, paramViewGroup, false);
      localBannerViewHolder = new BannerViewHolder(this, paramView);
      paramView.setTag(localBannerViewHolder);
    }
    else
    {
      localBannerViewHolder = (BannerViewHolder)paramView.getTag();
    }
    // Banner images use their own display options, unlike the other lists.
    this.imageLoader.displayImage(localArticle.picUrl, localBannerViewHolder.image, UMImageLoader.getBannerOptions());
    localBannerViewHolder.title.setText(localArticle.title);
    localBannerViewHolder.summary.setText(localArticle.desc);
    // The footer gets its own listener, with the same target as the item click.
    localBannerViewHolder.footer.setOnClickListener(new BannerMoreClickListener(this, localArticle));
    paramView.setOnClickListener(new BannerItemClickListener(this, localArticle));
    return paramView;
  }

}
