package com.selnevan.cyjx.view.fragment;

import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;

import android.os.Message;
import android.util.Log;

import com.selnevan.cyjx.service.model.AppSummary;
import com.selnevan.cyjx.service.model.BannerItem;
import com.selnevan.cyjx.util.UIUtils;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * banner和list.
 */
final class BannerListCallback implements Callback {
    /**
     * The loader passed here receives the listener calls.
     */
    public BannerListCallback(FragmentDataLoader loader) {
        this.owner = loader;
    }
    final FragmentDataLoader owner;


    /**
     * Load state passed back to every listener and show call.
     */
    int state;
    ArrayList<AppSummary> apps;
    ArrayList<BannerItem> banners;

    @Override
    public final void onFailure(Call request, IOException exception) {
        // A failed request goes through the same error runnable as a body that cannot be parsed.
        UIUtils.post(new BannerErrorRunnable(this));
    }

    @Override
    public final void onResponse(Call request, Response response) throws IOException {
        Log.i("LIAM", "onSucess response:");
        Log.i("LIAM", "dataReceive:" + state);
        // Any value other than 200 from code() takes the error path.
        if (200 != response.code()) {
            UIUtils.post(new BannerErrorRunnable(this));
            return;
        }
        String dataReceive = response.body().string();
        JSONObject dataRresult = null;
        try {
            dataRresult = new JSONObject(dataReceive);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A body that is not a JSON object takes the error path too.
        if (dataRresult == null) {
            UIUtils.post(new BannerErrorRunnable(this));
            return;
        }
        Message message = Message.obtain();
        message.what = state;
        // Both lists are cleared before parsing, so in state 3 banners stays null and the
        // success runnable passes a null "banner" entry.
        banners = null;
        apps = null;
        // Banners are only reloaded when not loading more (state 3).
        if (3 != state) {
            banners = BannerItem.parseList(dataRresult.optJSONArray("barlist"));
        }
        apps = AppSummary.parseList(dataRresult.optJSONArray("list"));
        UIUtils.post(new BannerSuccessRunnable(this));
    }



}
