package com.selnevan.cyjx.view;

import android.content.Context;

import java.util.List;

/**
 * Groups the activity, a context and image URLs; the list is stored as given.
 */
public final class DetailParams
{
  Context context;
  List<String> imageUrls;
  final DetailActivity activity;

  DetailParams(DetailActivity paramDetailActivity, Context paramContext, List paramList)
  {
    this.activity = paramDetailActivity;
    this.context = paramContext;
    this.imageUrls = paramList;
  }
}
