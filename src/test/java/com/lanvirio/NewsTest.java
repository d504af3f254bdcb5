package com.lanvirio;

import android.support.v4.app.Fragment;
import android.widget.ListView;

import com.lanvirio.adapter.FragmentListPagerAdapter;
import com.lanvirio.android.R;

import org.junit.Test;

import static org.junit.Assert.*;

public class NewsTest extends AppTestBase {

	static ListView list(MainActivity main) {
		Fragment f = ((FragmentListPagerAdapter) main.viewPager.getAdapter()).a(main.viewPager.getCurrentItem());
		return (ListView) f.getView().findViewById(R.id.list_news);
	}

	@Test
	public void explore() {
		MainActivity main = StartTest.startMain();
		waitUntil(() -> list(main).getAdapter() != null && list(main).getAdapter().getCount() > 5);
		ListView l = list(main);
		System.out.println("COUNT " + l.getAdapter().getCount() + " headers " + l.getHeaderViewsCount());
		System.out.println(visibleText(l));
	}
}
