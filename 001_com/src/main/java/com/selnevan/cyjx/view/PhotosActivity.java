/*
 * Shows a swipeable gallery of the image URLs passed in the intent extra imglist, starting at the
 * extra index, with a page counter such as 2/5. PhotosPagerAdapter builds the pages.
 * onPageScrollStateChanged keeps currentPosition and the counter in step with the pager. The
 * wallpaper button runs SaveWallpaperTask on a new thread.
 */
package com.selnevan.cyjx.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.selnevan.cyjx.R;
import com.selnevan.cyjx.view.widget.HackyViewPager;

public class PhotosActivity extends Activity implements ViewPager.OnPageChangeListener, View.OnClickListener {

	private HackyViewPager viewPager;
	private View backButton;

	private TextView pageIndicator;

	String[] imageUrls;

	int currentPosition;

	private int initialIndex;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_photos);
		viewPager = (HackyViewPager) findViewById(R.id.photo_pic);
		backButton = findViewById(R.id.back_button);		
		pageIndicator = (TextView) findViewById(R.id.page_indicator);
		findViewById(R.id.set_wallpaper_button).setOnClickListener(this);
		Intent intent = getIntent();
		imageUrls = intent.getStringArrayExtra("imglist");
		// Defaults to the first image when no index is given.
		initialIndex = intent.getIntExtra("index", 0);
		PhotosPagerAdapter pagerAdapter = new PhotosPagerAdapter(this, imageUrls);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(this);
		viewPager.setCurrentItem(initialIndex);
		// Read back from the pager instead of copied from initialIndex, because the pager clamps
		// an out-of-range index to a valid page.
		currentPosition = viewPager.getCurrentItem();
		// Without imglist there is no count to show, so the counter is left blank; for example,
		// page 1 of 5 images shows 2/5.
		if (imageUrls != null) {
			pageIndicator.setText((viewPager.getCurrentItem() + 1) + "/" + imageUrls.length);
		}
		backButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_button:
			finish();
			break;
		case R.id.set_wallpaper_button:			
			// Runs the task off the UI thread; the task receives the activity itself.
			Thread thread = new Thread(new SaveWallpaperTask(this));
			thread.start();
			break;

		default:
			break;
		}
	}
	
	@Override
	public void onPageScrollStateChanged(int state) {
		// The counter is refreshed on every scroll-state change, because onPageSelected below is
		// left empty.
		if (imageUrls != null) {
			currentPosition = viewPager.getCurrentItem();
			pageIndicator.setText((viewPager.getCurrentItem() + 1) + "/" + imageUrls.length);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {

	}

}
