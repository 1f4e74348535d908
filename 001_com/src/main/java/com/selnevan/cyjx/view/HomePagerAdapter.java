/*
 * Feeds HomeActivity's ViewPager straight from the activity's own fragments list.
 */
package com.selnevan.cyjx.view;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

final class HomePagerAdapter extends FragmentPagerAdapter {
	private final HomeActivity activity;

	public HomePagerAdapter(final HomeActivity activity, FragmentManager fm) {
		super(fm);
		this.activity = activity;
	}

	// 返回一个Fragment对象
	@Override
	public Fragment getItem(int position) {
		return activity.fragments.get(position);
	}

	// 返回Item总个数
	@Override
	public int getCount() {
		// The count is fixed at 4, so activity.fragments must hold at least four entries or
		// getItem throws.
		return 4;
	}
}
