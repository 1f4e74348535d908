/*
 * Receives the OkHttp outcome of one article-list request and hands it to the UI thread. A
 * failure, a non-200 code or a body that is not a JSON object posts ArticleErrorRunnable.
 * Otherwise the parsed banner and article lists are stored in this callback's fields, where
 * ArticleSuccessRunnable reads them together with state.
 */
package com.selnevan.cyjx.view.fragment;

import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;

import android.os.Message;
import android.util.Log;

import com.selnevan.cyjx.service.model.Article;
import com.selnevan.cyjx.service.model.BannerItem;
import com.selnevan.cyjx.util.UIUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;

import org.json.JSONException;
import org.json.JSONObject;

final class ArticleListCallback implements Callback {
    public ArticleListCallback(ArticleListLoader loader) {
        owner = loader;
    }

    final ArticleListLoader owner;
    /**
     * Set by the loader before the request goes out. A value of 3 marks load-more, which skips the
     * banners.
     */
    int state;
    LinkedList<Article> articles;
    ArrayList<BannerItem> banners;

    @Override
    public final void onFailure(Call request, IOException exception) {
        postError();
    }

    private void postError() {
        UIUtils.post(new ArticleErrorRunnable(this));
    }

    @Override
    public final void onResponse(Call request, Response response) throws IOException {
        // Any value other than 200 from code() is handled like a failed request.
        if (200 != response.code()) {
            postError();
            return;
        }
        // string() reads the whole body in one go.
        String dataReceive = response.body().string();
        Log.i("LIAM", "dataReceive:" + dataReceive);
        JSONObject dataRresult = null;
        try {
            dataRresult = new JSONObject(dataReceive);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (dataRresult == null) {
            postError();
            return;
        }

        Message message = Message.obtain();
        message.what = state;
        // Cleared before parsing, so in state 3 banners stays null and the "banner" entry is null.
        banners = null;
        articles = null;
        // Banners are only reloaded when not loading more (state 3).
        if (3 != state) {
            banners = BannerItem.parseList(dataRresult.optJSONArray("barlist"));
        }
        articles = Article.parseList(dataRresult.optJSONArray("articleList"));
        // Posted only after both fields are set, so the runnable reads this response's lists.
        UIUtils.post(new ArticleSuccessRunnable(this));
    }

}
