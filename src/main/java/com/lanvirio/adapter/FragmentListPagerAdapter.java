/*
 * Pages a ViewPager through a caller-supplied list of fragments, with getItem returning the
 * fragment at each index. Because getItemPosition always answers POSITION_NONE, each
 * notifyDataSetChanged makes the pager drop and rebuild every page, and destroyItem detaches the
 * page view and removes the fragment from the manager at once. setFragments removes the old list's
 * added fragments in one transaction before it adopts the new list and notifies.
 */
package com.lanvirio.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;

import java.util.ArrayList;

public class FragmentListPagerAdapter extends FragmentPagerAdapter {
	private FragmentManager fragmentManager;

	private ArrayList<Fragment> fragments;

	/**
	 * Leaves fragments null, so setFragments has to run before the pager asks for a count.
	 */
	public FragmentListPagerAdapter(FragmentManager fragmentManager) {
		super(fragmentManager);
		this.fragmentManager = fragmentManager;
	}

	public FragmentListPagerAdapter(FragmentManager fragmentManager, ArrayList<Fragment> fragments) {
		super(fragmentManager);
		this.fragmentManager = fragmentManager;
		this.fragments = fragments;
	}

	// page count
	@Override
	public int getCount() {
		return fragments.size();
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	// always report the item's position as changed so pages are recreated
	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}

	// removes the destroyed page's fragment from the manager
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		Fragment fragment = ((Fragment) object);
		container.removeView(fragment.getView());
		FragmentTransaction trx = fragmentManager.beginTransaction();
		// r7 fails on a fragment its manager never held, so only an added one is removed
		if (fragment.isAdded())
			trx.remove(fragment);
		trx.commit();
		// Runs the commit now, so the fragment is gone before the pager builds the next page.
		fragmentManager.executePendingTransactions();
	}

	public void setFragments(ArrayList<Fragment> fragments) {
		if (this.fragments != null) {
			FragmentTransaction trx = fragmentManager.beginTransaction();
			for (Fragment f : this.fragments) {
				if (f.isAdded())
					trx.remove(f);
			}
			try {
				trx.commit();
				fragmentManager.executePendingTransactions();
			} catch (Exception e) {

			}
		}
		this.fragments = fragments;
		notifyDataSetChanged();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		return super.instantiateItem(container, position);
	}
}
