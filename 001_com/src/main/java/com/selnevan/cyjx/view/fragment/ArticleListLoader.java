package com.selnevan.cyjx.view.fragment;

import android.content.Context;
import android.util.Log;

import com.selnevan.cyjx.service.ApiClient;
import com.selnevan.cyjx.util.OnRespondShowCallback;
import com.selnevan.cyjx.view.widget.homerefresh.StateListener;

/**
 * Loads article pages through ApiClient. Each request's results land in its own
 * ArticleListCallback and reach stateView through it.
 */
public final class ArticleListLoader extends OnRespondShowCallback {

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
        // Each call gets a callback of its own, so a response is reported under the state of the
        // call it answers, even after a later call.
        callback = new ArticleListCallback(this);
        callback.state = state;
        ApiClient.getInstance().loadArticleListModule1(page,callback);
    }

}
