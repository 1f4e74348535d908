package com.selnevan.cyjx.view;

import com.google.gson.Gson;
import com.selnevan.cyjx.service.model.gsonmodel.ArticleBean;
import com.selnevan.cyjx.view.baseloading.LoadingState;

import java.io.IOException;

/**
 * Maps request outcomes to pager states: IOException gives ERROR, a parse exception gives EMPTY,
 * otherwise SUCCESS.
 */
final class ArticleResponseCallback implements okhttp3.Callback
  {
    final DetailActivity activity;

    ArticleResponseCallback(DetailActivity paramDetailActivity)
    {
      this.activity = paramDetailActivity;
    }

    @Override
    public final void onFailure(okhttp3.Call paramHttpRequest, IOException paramIOException)
    {
      this.activity.loadingPager.setState(LoadingState.ERROR);
    }

    @Override
    public final void onResponse(okhttp3.Call paramHttpRequest, okhttp3.Response paramHttpResponse)
      throws IOException
    {
      String str = paramHttpResponse.body().string();
      // The Gson instance is created once and reused by later responses.
      if (this.activity.jsonParser == null)
        this.activity.jsonParser = new Gson();
      try
      {
        this.activity.article = this.activity.jsonParser.fromJson(str, ArticleBean.class);
        // SUCCESS is set only after article has been assigned.
        this.activity.loadingPager.setState(LoadingState.SUCCESS);
      }
      catch (Exception localException)
      {
        localException.printStackTrace();
        this.activity.loadingPager.setState(LoadingState.EMPTY);
      }
    }
  }
