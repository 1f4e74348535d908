/*
 * Handles the OkHttp reply for an AppDetailActivity. The body's "data" object becomes an AppDetail
 * stored as detailInfo. The outcome is shown by posting a runnable through UIUtils.post: success,
 * the empty layout on any parse exception, or the fail layout on a network error.
 */
package com.selnevan.cyjx.view;

import com.selnevan.cyjx.service.model.AppDetail;
import com.selnevan.cyjx.util.UIUtils;

import java.io.IOException;

import org.json.JSONObject;

/**
 * onFailure handles an IOException; onResponse builds detailInfo from the response body.
 */
final class DetailLoadCallback implements okhttp3.Callback {
   final AppDetailActivity activity;
  private DetailLoadCallback(AppDetailActivity activity) {
    this.activity = activity;
  }

  /**
   * The byte argument is ignored; this constructor only forwards to the private one.
   */
  DetailLoadCallback(AppDetailActivity activity, byte ignored) {
    this(activity);
  }

  @Override
  public final void onFailure(okhttp3.Call call, IOException e) {
    UIUtils.post(new FailLayoutRunnable(this));
  }

  @Override
  public final void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException{
    String body = response.body().string();
    try
    {
      // new JSONObject throws on a body that is not a JSON object, which lands in the catch and
      // posts the empty layout.
      this.activity.detailInfo = new AppDetail(new JSONObject(body).optJSONObject("data"));
      UIUtils.post(new LoadSuccessRunnable(this));
      AppDetailActivity.markResumeRefresh(this.activity, true);
    }
    catch (Exception e)
    {
      UIUtils.post(new EmptyLayoutRunnable(this));
      e.printStackTrace();
    }
  }

}
