package com.selnevan.cyjx.view;

import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import java.util.List;

/**
 * Groups the activity, a context and image URLs; the list is stored as given.
 */
public final class DetailParams
{
  Context context;
  List<String> imageUrls;
  final DetailActivity activity;

  DetailParams(DetailActivity activity, Context context, List<String> imageUrls)
  {
    this.activity = activity;
    this.context = context;
    this.imageUrls = imageUrls;
  }

  /**
   * Called by the article page (as haoyong.openImage) with the tapped image's address: opens the
   * photo viewer on the article's images at that one.
   */
  @JavascriptInterface
  public final void openImage(String url)
  {
    Intent intent = new Intent(this.context, PhotosActivity.class);
    intent.putExtra("imglist", this.imageUrls.toArray(new String[0]));
    intent.putExtra("index", this.imageUrls.indexOf(url));
    this.context.startActivity(intent);
  }
}
