/*
 * Pages a fixed list of prebuilt Views, each View being its own page key, and takes each page's
 * title from a parallel list. The titles list therefore needs an entry for every view position.
 */
package com.lanvirio.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 带标题ViewPager适配器
 */
public class TitledPagerAdapter extends PagerAdapter {

	private List<View> views;
	private List<String> titles;

	public TitledPagerAdapter(List<View> pViews, List<String> pTitles) {
		this.views = pViews;
		this.titles = pTitles;
	}

	/**
	 * 移除页卡
	 */
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Removes by position from the list, which is the same View that instantiateItem returned
		// for that position.
		container.removeView(views.get(position));
	}

	/**
	 * 创建页卡
	 */
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// Adds the view at child index 0. A View can have only one parent, so a page must be
		// removed before it is added again.
		container.addView(views.get(position), 0);
		return views.get(position);
	}

	@Override
	public int getCount() {
		return views.size();
	}

	@Override
	public int getItemPosition(Object object) {
		return super.getItemPosition(object);
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return titles.get(position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
