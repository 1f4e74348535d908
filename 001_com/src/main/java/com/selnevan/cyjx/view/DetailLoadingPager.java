/*
 * LoadingPager for DetailActivity that hands both hooks back to the activity: loadData starts the
 * article request through DetailActivity.loadArticle, and createContentView builds the view
 * through DetailActivity.createContentView.
 */
package com.selnevan.cyjx.view;

import android.content.Context;
import android.view.View;

import com.selnevan.cyjx.view.baseloading.LoadingPager;

final class DetailLoadingPager extends LoadingPager
  {
    final DetailActivity activity;

    DetailLoadingPager(DetailActivity activity, Context context)
    {
      super(context);
      this.activity = activity;
    }

    @Override
    public final void loadData()
    {
      DetailActivity.loadArticle(this.activity);
    }

    @Override
    public final View createContentView()
    {
      return DetailActivity.createContentView(this.activity);
    }
  }
