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
  private DetailLoadCallback(AppDetailActivity paramAppDetailActivity) {
    this.activity = paramAppDetailActivity;
  }

  /**
   * The byte argument is ignored; it only selects this constructor.
   */
  DetailLoadCallback(AppDetailActivity paramAppDetailActivity, byte ignored) {
    this(paramAppDetailActivity);
  }

  @Override
  public final void onFailure(okhttp3.Call paramHttpRequest, IOException paramIOException) {
    UIUtils.post(new FailLayoutRunnable(this));
  }

  @Override
  public final void onResponse(okhttp3.Call paramHttpRequest, okhttp3.Response paramHttpResponse) throws IOException{
    String str = paramHttpResponse.body().string();
    try
    {
      this.activity.detailInfo = new AppDetail(new JSONObject(str).optJSONObject("data"));
      UIUtils.post(new LoadSuccessRunnable(this));
    }
    catch (Exception localException)
    {
      // Any parse or AppDetail failure shows the empty layout.
      UIUtils.post(new EmptyLayoutRunnable(this));
      localException.printStackTrace();
    }
    // Runs after both success and failure.
    AppDetailActivity.markResumeRefresh(this.activity, true);
  }

}
