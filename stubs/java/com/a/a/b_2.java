// Replacement for the obfuscated recycling pager adapter (not served): a support PagerAdapter that hands removed page views back to a(position, view, container) for reuse.
package com.a.a;

import java.util.ArrayList;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

public abstract class b_2 extends PagerAdapter {
	private final ArrayList<View> recycledViews = new ArrayList<View>();

	// getCount
	public abstract int b();

	// the page view for position; convertView is a recycled page view or null
	public abstract View a(int position, View convertView, ViewGroup container);

	@Override
	public int getCount() {
		return b();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View convertView = recycledViews.isEmpty() ? null : recycledViews.remove(recycledViews.size() - 1);
		View view = a(position, convertView, container);
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		View view = (View) object;
		container.removeView(view);
		recycledViews.add(view);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
