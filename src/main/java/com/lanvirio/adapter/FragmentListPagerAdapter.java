package com.lanvirio.adapter;

import android.support.v4.app.Fragment;
import android.view.ViewGroup;

import java.util.ArrayList;

public class FragmentListPagerAdapter extends android.support.v4.app.z {
	private android.support.v4.app.r fragmentManager;

	private ArrayList<Fragment> fragments;

	public FragmentListPagerAdapter(android.support.v4.app.r fragmentManager) {
		super(fragmentManager);
		this.fragmentManager = fragmentManager;
	}

	public FragmentListPagerAdapter(android.support.v4.app.r fragmentManager, ArrayList<Fragment> fragments) {
		super(fragmentManager);
		this.fragmentManager = fragmentManager;
		this.fragments = fragments;
	}

	// page count
	@Override
	public int b() {
		return fragments.size();
	}

	@Override
	public Fragment a(int position) {
		return fragments.get(position);
	}

	// always report the item's position as changed so pages are recreated
	@Override
	public int a(Object object) {
		return -2;
	}

	// removes the destroyed page's fragment from the manager
	@Override
	public void a(ViewGroup container, int position, Object object) {
		Fragment fragment = ((Fragment) object);
		container.removeView(fragment.getView());
		android.support.v4.app.ad trx = fragmentManager.a();
		trx.a(fragment);
		trx.i();
		fragmentManager.c();
	}

	public void setFragments(ArrayList<Fragment> fragments) {
		if (this.fragments != null) {
			android.support.v4.app.ad trx = fragmentManager.a();
			for (Fragment f : this.fragments) {
				trx.a(f);
			}
			try {
				trx.i();
				fragmentManager.c();
			} catch (Exception e) {

			}
		}
		this.fragments = fragments;
		c();
	}

	@Override
	public Object a(ViewGroup container, int position) {
		return super.a(container, position);
	}
}
