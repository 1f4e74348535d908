/*
 * Supplies the banner pages to the holder's pager and handles taps on them. The page count is
 * effectively endless when there are several banners, each position maps onto a banner by modulo,
 * and a tap reports a statistics event and then opens either an app detail screen or a web view
 * for the banner on screen.
 */
package com.selnevan.cyjx.view.holder;

import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.selnevan.cyjx.b.AnalysisReporter;
import com.selnevan.cyjx.service.model.BannerItem;
import com.selnevan.cyjx.util.UIUtils;
import com.selnevan.cyjx.view.AppDetailActivity;
import com.selnevan.cyjx.view.WebViewActivity;
import com.selnevan.cyjx.view.addheadad.ResizableImageView;

final class BannerPagerAdapter extends PagerAdapter implements View.OnClickListener {
    final AppListBannerHolder holder;

    BannerPagerAdapter(AppListBannerHolder appListBannerHolder) {
        holder = appListBannerHolder;
    }

    @Override
    public final int getCount() {
        // A null or empty list gives 0 pages, one banner gives 1 page with no wrap-around, and two
        // or more give Integer.MAX_VALUE so the pager can keep moving forward.
        int count = 0;
        if (holder.banners != null && holder.banners.size() > 1)
            count = Integer.MAX_VALUE;
        else if (holder.banners != null && holder.banners.size() == 1)
            count = 1;
        return count;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public final Object instantiateItem(ViewGroup viewGroup, int position) {
        // e.g. position 5 with 3 banners shows banner 2.
        int pos = position % holder.banners.size();
        BannerItem banner = holder.banners.get(pos);
        ImageView imageView = new ResizableImageView(UIUtils.getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        holder.imageLoader.displayImage(banner.getImageUrl(), imageView, holder.displayOptions);
        // The adapter is the click listener for every page, and onClick uses
        // holder.currentPosition instead of asking which view was tapped.
        imageView.setOnClickListener(this);
        viewGroup.addView(imageView);
        return imageView;
    }

    @Override
    public final void destroyItem(ViewGroup viewGroup, int position, Object object) {
        viewGroup.removeView((View) object);
    }

    @Override
    public final void onClick(View v) {
        BannerItem banner = holder.banners.get(holder.currentPosition);
        String type = banner.getType();
        String url = banner.getTarget();
        // The key is statPrefix + "_最新_banner_" + a 1-based index, e.g. prefix "home" at index 0
        // gives "home_最新_banner_1"; a null prefix becomes "null" through String.valueOf.
        AnalysisReporter.onClick((new StringBuilder(String.valueOf(holder.statPrefix))).append("_").append("最新").append("_").append("banner").append("_").append(holder.currentPosition + 1).toString());
        // For type "app" the target must be a decimal app id, because Integer.parseInt throws on
        // anything else.
        if( type.equals("app") )
        {
            Intent newApp = new Intent( holder.context, AppDetailActivity.class );
            // NEW_TASK lets the start succeed even when holder.context is not an Activity context.
            newApp.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
            newApp.putExtra( "appid", Integer.parseInt( url ) );
            newApp.putExtra( "fromWherePager", "首页_推广" );
            holder.context.startActivity( newApp );
        }
        else {

            // Any type other than "app" opens the target as a URL in WebViewActivity.
            Intent newWebApp = new Intent( holder.context, WebViewActivity.class );
            newWebApp.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
            newWebApp.putExtra( "url", url );
            holder.context.startActivity( newWebApp );

        }

    }
}
