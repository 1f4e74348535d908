package com.selnevan.cyjx.view.fragment;

import android.content.Context;
import android.util.Log;

import com.selnevan.cyjx.service.ApiClient;
import com.selnevan.cyjx.service.model.Article;
import com.selnevan.cyjx.service.model.BannerItem;
import com.selnevan.cyjx.util.OnRespondShowCallback;
import com.selnevan.cyjx.view.widget.homerefresh.StateListener;

import java.util.ArrayList;
import java.util.LinkedList;

/**
 * Loads article pages through ApiClient. Results land in articles and banners and reach stateView
 * through ArticleListCallback.
 */
public final class ArticleListLoader extends OnRespondShowCallback {

    LinkedList<Article> articles;
    ArrayList<BannerItem> banners;
    StateListener stateView;
    private ArticleListCallback callback;

    public ArticleListLoader(Context context, StateListener stateView) {
        super(context);
        resource = context.getResources();
        this.stateView = stateView;
        callback = new ArticleListCallback(this);
    }
    public final void loadArticles(int state,int page) {
        Log.i("LIAM","state:"+state+",page:"+page);
        // The single callback is reused, so each call overwrites its state. A response arriving
        // after a later call is reported under the later state.
        callback.state = state;
        ApiClient.getInstance().loadArticleListModule1(page,callback);
    }

}
