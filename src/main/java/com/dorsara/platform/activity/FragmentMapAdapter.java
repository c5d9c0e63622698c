/*
 * Feeds a ViewPager from a list of fragments, page i being element i of the list.
 */
package com.dorsara.platform.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * ViewPager 按顺序显示给定的 Fragment
 */
public class FragmentMapAdapter extends FragmentPagerAdapter {
	/**
	 * Held by reference, so getCount follows later changes to the caller's list.
	 */
	private List<Fragment> fragments;

	public FragmentMapAdapter(FragmentManager fm, List<Fragment> fragments) {
		super(fm);
		this.fragments = fragments;
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}
}
