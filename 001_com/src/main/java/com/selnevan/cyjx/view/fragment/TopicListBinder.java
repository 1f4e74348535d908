/*
 * Holds the state view and the latest topic list for topic requests. TopicListBinderCallback fills
 * topics, and its runnables read it together with context.
 */
package com.selnevan.cyjx.view.fragment;

import android.content.Context;

import com.selnevan.cyjx.service.model.Article;
import com.selnevan.cyjx.util.OnRespondShowCallback;
import com.selnevan.cyjx.view.widget.homerefresh.StateListener;

import java.util.LinkedList;

/**
 *Topic列表加载
 */
public final class TopicListBinder extends OnRespondShowCallback {
    /**
     * Shared by every callback of this binder and replaced by each parsed response.
     */
    LinkedList<Article> topics;
    StateListener stateView;
    public TopicListBinder(Context context, StateListener stateView) {
        super(context);
        this.context = context;
        this.stateView = stateView;
    }
}
