/*
 * Feeds the download page's ViewPager from a fragment list given at construction, taking each tab
 * title from the activity's tabTitles array at the same index.
 */
package com.selnevan.cyjx.view;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.List;

/**
 * 下载页面的页面管理适配器
 */
final class DownloadPagerAdapter extends FragmentPagerAdapter {
	List<Fragment> fragments;
	private final DownLoadCenterActivity activity;

	/**
	 * The list is kept by reference, so later changes to it show up in getItem and getCount.
	 */
	public DownloadPagerAdapter(final DownLoadCenterActivity activity, FragmentManager fm, List list) {
		super(fm);
		this.activity = activity;
		fragments = list;
	}

	// 返回一个Fragment对象
	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	// 返回Item总个数
	@Override
	public int getCount() {
		return fragments.size();
	}

	// 返回Item标题
	@Override
	public CharSequence getPageTitle(int position) {
		// A null tabTitles gives every page a null title; otherwise the array needs at least as
		// many entries as fragments, or a later position throws.
		if (activity.tabTitles != null) {
			return activity.tabTitles[position];
		}
		return null;
	}

	// 销毁Item
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
	}
}
