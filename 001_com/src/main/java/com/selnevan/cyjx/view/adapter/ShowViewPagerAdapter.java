/*
 * FragmentPagerAdapter that serves page i from the fragment list and its tab title from the
 * parallel title array at the same index.
 */
package com.selnevan.cyjx.view.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;

public class ShowViewPagerAdapter extends FragmentPagerAdapter
{
  private ArrayList<Fragment> fragments;
  private String[] tabTitles;

  @Override
  public Fragment getItem(int position)
  {
    return this.fragments.get(position);
  }

  @Override
  public int getCount()
  {
    // The count comes from fragments alone, so tabTitles needs at least as many entries or
    // getPageTitle throws.
    return this.fragments.size();
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object)
  {
    super.destroyItem(container, position, object);
  }

  @Override
  public CharSequence getPageTitle(int position)
  {
    return this.tabTitles[position];
  }

  protected ShowViewPagerAdapter()
  {
    super(null);
  }
}
