/*
 * Supplies banner images to the home header pager and opens the matching screen when one is
 * tapped. Pager positions are mapped onto the banner list with a modulo, so the huge page count
 * from getCount wraps around the same few images. Each page is a new ImageView loaded through the
 * holder's image loader and options. Clicks are resolved through holder.currentPosition rather
 * than through the tapped view.
 */
package com.selnevan.cyjx.view.holder.homeview;

import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.selnevan.cyjx.service.model.BannerItem;
import com.selnevan.cyjx.util.AndroidUtil;
import com.selnevan.cyjx.util.UIUtils;
import com.selnevan.cyjx.view.AppDetailActivity;
import com.selnevan.cyjx.view.DetailActivity;

final class BannerAdapter extends PagerAdapter implements OnClickListener {
	final HomeViewHolder_Head holder;

	BannerAdapter(HomeViewHolder_Head holder) {
		this.holder = holder;
	}

	@Override
	public final int getCount() {
		// Practically endless paging when there is more than one banner
		int i = 0;
		if (holder.banners != null && holder.banners.size() > 1)
			i = Integer.MAX_VALUE;
		else if (holder.banners != null && holder.banners.size() == 1)
			i = 1;
		return i;
	}

	@Override
	public final boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public final Object instantiateItem(ViewGroup group, int position) {
		// For example, with 3 banners pager position 10 shows banner 1.
		position = position % holder.banners.size();
		BannerItem bannerItem = holder.banners.get(position);
		ImageView imageView = new ImageView(UIUtils.getContext());
		// Height is 594 divided by the float ratio of the two getScreeWide results; if that ratio
		// were 1.5, the image would be 396 pixels high.
		int height = (int) (594F / ((float) AndroidUtil.getScreeWide(
				UIUtils.getContext(), false) / AndroidUtil.getScreeWide(
				UIUtils.getContext(), true)));
		imageView.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, height));
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		holder.imageLoader.displayImage(bannerItem.getImageUrl(), imageView,
				holder.displayOptions);
		imageView.setOnClickListener(this);
		group.addView(imageView);
		return imageView;
	}

	@Override
	public final void destroyItem(ViewGroup group, int position, Object obj) {
		group.removeView((View) obj);
	}

	@Override
	public final void onClick(View view) {
		BannerItem bannerItem = holder.banners
				.get(holder.currentPosition);
		String type = bannerItem.getType();
		String id = bannerItem.getTargetId();
		// Type strings are compared exactly and any other type does nothing; an "app" target id
		// must parse as an integer or parseInt throws.
		if (TextUtils.equals("app", type)) {
			Intent intent = new Intent(holder.context,
					AppDetailActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra("appid", Integer.parseInt(id));
			intent.putExtra("fromWherePager", "首页_推广");
			holder.context.startActivity(intent);
		} else if (TextUtils.equals("artical", type)) {
			Intent intent = new Intent(holder.activity,
					DetailActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra("articalId", "" + id);
			holder.context.startActivity(intent);
		}

	}
}
