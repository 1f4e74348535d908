/*
 * Handles the OkHttp reply for a DetailActivity article. The body is parsed by Gson into an
 * ArticleBean stored on the activity, and the loading pager moves to SUCCESS. A parse exception
 * gives EMPTY, and a network failure gives ERROR.
 */
package com.selnevan.cyjx.view;

import com.google.gson.Gson;
import com.selnevan.cyjx.service.model.gsonmodel.ArticleBean;
import com.selnevan.cyjx.view.baseloading.LoadingState;

import java.io.IOException;

final class ArticleResponseCallback implements okhttp3.Callback
  {
    final DetailActivity activity;

    ArticleResponseCallback(DetailActivity activity)
    {
      this.activity = activity;
    }

    @Override
    public final void onFailure(okhttp3.Call call, IOException e)
    {
      this.activity.loadingPager.setState(LoadingState.ERROR);
    }

    @Override
    public final void onResponse(okhttp3.Call call, okhttp3.Response response)
      throws IOException
    {
      String body = response.body().string();
      // The Gson instance is created once and kept on the activity, so later responses reuse it.
      if (this.activity.jsonParser == null)
        this.activity.jsonParser = new Gson();
      try
      {
        this.activity.article = this.activity.jsonParser.fromJson(body, ArticleBean.class);
        this.activity.loadingPager.setState(LoadingState.SUCCESS);
      }
      catch (Exception e)
      {
        e.printStackTrace();
        this.activity.loadingPager.setState(LoadingState.EMPTY);
      }
    }
  }
