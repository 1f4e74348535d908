package com.selnevan.cyjx.view.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Pages come from fragments and titles from tabTitles.
 */
public class ShowViewPagerAdapter extends FragmentPagerAdapter
{
  private ArrayList<Fragment> fragments;
  private String[] tabTitles;

  @Override
  public Fragment getItem(int paramInt)
  {
    return this.fragments.get(paramInt);
  }

  @Override
  public int getCount()
  {
    return this.fragments.size();
  }

  @Override
  public void destroyItem(ViewGroup paramViewGroup, int paramInt, Object paramObject)
  {
    super.destroyItem(paramViewGroup, paramInt, paramObject);
  }

  @Override
  public CharSequence getPageTitle(int paramInt)
  {
    // tabTitles must have at least as many entries as fragments.
    return this.tabTitles[paramInt];
  }

  protected ShowViewPagerAdapter()
  {
    super(null);
  }
}
