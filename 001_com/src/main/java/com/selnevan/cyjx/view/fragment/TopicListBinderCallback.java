/*
 * Handles the OkHttp response to one topic request made for a TopicListBinder. A failure, a
 * non-200 code, a body that is not a JSON object, or one without an "articleList" array posts
 * TopicBinderErrorRunnable. Otherwise the parsed articles replace the binder's topics and
 * TopicBinderSuccessRunnable reports them. The state given at construction goes with both
 * runnables.
 */
package com.selnevan.cyjx.view.fragment;

import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;

import android.util.Log;

import com.selnevan.cyjx.service.model.Article;
import com.selnevan.cyjx.util.UIUtils;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class TopicListBinderCallback implements Callback {
    /**
     * state is reported back with every result or error from this callback.
     */
    public TopicListBinderCallback(TopicListBinder binder, int state) {
        owner = binder;
        this.state = state;
    }

    final TopicListBinder owner;
    int state;

    @Override
    public final void onFailure(Call request, IOException exception) {
        postError();
    }

    @Override
    public final void onResponse(Call request, Response response) throws IOException {
        Log.i("LIAM", "onSucess response:" + response);
        // Only a value of 200 from code() goes on to parsing.
        if (200 != response.code()) {
            postError();
            return;
        }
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
        try {
            // Unlike optJSONArray, getJSONArray throws when the key is missing or is not an array,
            // which leads to the catch below.
            JSONArray jsonArray = dataRresult.getJSONArray("articleList");
            owner.topics = Article.parseList(jsonArray);
            Log.i("LIAM", "data_temp.size()" + owner.topics.size());
            // Posted only after topics is set, so the runnable reads this response's list.
            UIUtils.post(new TopicBinderSuccessRunnable(this));
        } catch (JSONException e) {
            postError();
        }
    }

    private void postError() {
        UIUtils.post(new TopicBinderErrorRunnable(this));
    }


}
