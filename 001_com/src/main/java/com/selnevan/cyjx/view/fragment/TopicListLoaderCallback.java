/*
 * Handles the OkHttp response to one topic request made for a TopicListLoader. A failure, a
 * non-200 code, a body that is not a JSON object, or one lacking an "articleList" array posts
 * TopicErrorRunnable. Otherwise the parsed articles replace the loader's topics and
 * TopicSuccessRunnable reports them. The dataType given at construction becomes the state reported
 * with both.
 */
package com.selnevan.cyjx.view.fragment;

import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;

import android.util.Log;

import com.selnevan.cyjx.util.UIUtils;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.selnevan.cyjx.service.model.Article;

final class TopicListLoaderCallback implements Callback {
    public TopicListLoaderCallback(TopicListLoader loader, int dataType) {
        owner = loader;
        state = dataType;
    }

    final TopicListLoader owner;
    int state;

    @Override
    public final void onFailure(Call request, IOException exception) {
        Log.i("LIAM", "DataCallback onFailure ");
        postError();
    }

    @Override
    public final void onResponse(Call request, Response response) throws IOException {
        Log.i("LIAM", "onSucess response:" + response);
        // Any value other than 200 from code() takes the error path.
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
        Log.i("LIAM", "LessonFragment dataReceive:" + state);
        try {
            // getJSONArray throws when "articleList" is missing or is not an array, which leads to
            // the catch below.
            JSONArray jsonArray = dataRresult.getJSONArray("articleList");
            owner.topics = Article.parseList(jsonArray);
            // Posted only after topics is set, so the runnable reads this response's list.
            UIUtils.post(new TopicSuccessRunnable(this));
        } catch (JSONException e) {
            postError();
        }
    }

    private void postError() {
        UIUtils.post(new TopicErrorRunnable(this));
    }

}
