/*
 * Full-screen gallery of the screenshot URLs passed in the intent extra url, opened at the extra
 * position, with a row of dot indicators. onCreate finishes at once when the list is missing or
 * empty. Otherwise it makes one dot per image and hands the pager the inner adapter, which also
 * listens for page changes. Each page first shows a cached copy, from memory and then from disk.
 * It then asks the image loader for the image at the URL with _180 removed. Tapping a page goes to
 * CloseClickListener.
 */
package com.selnevan.cyjx.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.selnevan.cyjx.R;
import com.selnevan.cyjx.util.AndroidUtil;
import com.selnevan.cyjx.util.imageloader.UMImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

// 截图
public class ScreenShootActivity extends Activity {
	ViewPager viewPager;
	LinearLayout indicatorLayout;
	List<ImageView> indicatorViews;
	ArrayList<String> imageUrls;
	private ScreenViewPager pagerAdapter;
	int startPosition;
	/**
	 * No placeholder while loading or for an empty URI, a default image on failure, disk caching,
	 * and RGB_565 with sampled scaling, which uses two bytes per pixel instead of four.
	 */
	DisplayImageOptions displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(null).showImageForEmptyUri(null).cacheOnDisk(true).showImageOnFail(R.drawable.default_screenshot).bitmapConfig(Bitmap.Config.RGB_565)
			.imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.IN_SAMPLE_INT).build();
	int halfWidth;
	int halfHeight;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_screen_shot);
		Intent intent = getIntent();
		startPosition = intent.getIntExtra("position", 0);
		imageUrls = intent.getStringArrayListExtra("url");
		if (imageUrls != null && !imageUrls.isEmpty()) {
			viewPager = (ViewPager) findViewById(R.id.screen_pager);
			indicatorLayout = (LinearLayout) findViewById(R.id.indicator_layout);
			int size = imageUrls.size();
			halfWidth = AndroidUtil.getScreeWide(this, true) / 2;
			halfHeight = AndroidUtil.getScreeWide(this, false) / 2;
			pagerAdapter = new ScreenViewPager();
			indicatorViews = new ArrayList<ImageView>(size);
			for (int i = 0; i < size; i++) {
				ImageView imageView = new ImageView(this);
				// Each dot is 20 by 10 pixels with 10-pixel side gaps; these are raw pixels, not
				// dp.
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(20, 10);
				layoutParams.setMargins(10, 0, 10, 0);
				imageView.setLayoutParams(layoutParams);
				imageView.setScaleType(ImageView.ScaleType.CENTER);
				// The first dot starts selected; when startPosition differs, the page-change
				// callback fired by setCurrentItem below moves the selection.
				if (i == 0) {
					imageView.setImageResource(R.drawable.indicator_select);
				} else {
					imageView.setImageResource(R.drawable.indicator_unselect);
				}
				indicatorViews.add(imageView);
				indicatorLayout.addView(imageView);
			}
			viewPager.setAdapter(pagerAdapter);
			// Set before setCurrentItem, so the jump to startPosition also updates the dots.
			viewPager.setOnPageChangeListener(pagerAdapter);
			viewPager.setCurrentItem(startPosition);
		} else {
			finish();
		}
	}

	public class ScreenViewPager extends PagerAdapter implements ViewPager.OnPageChangeListener {
		final ScreenShootActivity activity = ScreenShootActivity.this;

		public int getCount() {
			return imageUrls.size();
		}

		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);

		}

		public Object instantiateItem(ViewGroup container, int position) {
			// Inflated without a parent and added to the container by hand, which pairs with
			// removeView in destroyItem.
			View view = LayoutInflater.from(ScreenShootActivity.this).inflate(R.layout.main_screen, null);
			ImageView imageView = (ImageView) view.findViewById(R.id.screen_shot);
			// Memory cache first, then disk, both keyed by the unstripped URL; the default
			// screenshot is used only when neither holds it.
			Bitmap bitmap = UMImageLoader.getInstance().getMemoryCache()
					.get(imageUrls.get(position));
			if (bitmap != null) {
				imageView.setImageBitmap(bitmap);
			} else {
				File file = UMImageLoader.getInstance().getDiskCache()
						.get(imageUrls.get(position));
				if (file != null && file.exists()) {
					// The cached file is turned into a file-scheme URI through the loader's FILE
					// scheme before being set on the view.
					imageView.setImageURI(Uri.parse(com.nostra13.universalimageloader.core.download.ImageDownloader.Scheme.FILE.wrap(file
							.toString())));
				} else {
					imageView.setImageResource(R.drawable.default_screenshot);
				}
			}
			// Loads the URL with _180 stripped, so a/b_180.jpg becomes a/b.jpg; the page shows the
			// cached copy set above first.
			UMImageLoader.getInstance().displayImage(imageUrls.get(position).replace("_180", ""), imageView,
					displayOptions, new ScreenshotLoadListener(this));
			view.setOnClickListener(new CloseClickListener(this));
			container.addView(view);
			return view;
		}

		public int getItemPosition(Object object) {
			// POSITION_NONE makes notifyDataSetChanged rebuild every page instead of reusing
			// existing ones.
			return POSITION_NONE;
		}

		public void onPageScrollStateChanged(int state) {

		}

		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		}

		/**
		 * Clears every dot and then marks the one at position; indicatorViews has one entry per
		 * URL, so position is always within range.
		 */
		public void onPageSelected(int position) {
			for (ImageView iv : indicatorViews) {
				iv.setImageResource(R.drawable.indicator_unselect);
			}
			indicatorViews.get(position).setImageResource(R.drawable.indicator_select);
		}
	}
}
