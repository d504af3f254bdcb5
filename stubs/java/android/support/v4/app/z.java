// Replacement for the obfuscated support-v4 FragmentPagerAdapter name: hands each call on to the real android.support.v4.app.FragmentPagerAdapter.
package android.support.v4.app;

import android.view.ViewGroup;

public abstract class z extends FragmentPagerAdapter {

	public z(r fragmentManager) {
		super(fragmentManager.manager);
	}

	// getCount
	public abstract int b();

	// getItem
	public abstract Fragment a(int position);

	// getItemPosition
	public int a(Object object) {
		return super.getItemPosition(object);
	}

	// destroyItem
	public void a(ViewGroup container, int position, Object object) {
		super.destroyItem(container, position, object);
	}

	// instantiateItem
	public Object a(ViewGroup container, int position) {
		return super.instantiateItem(container, position);
	}

	// notifyDataSetChanged
	public void c() {
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return b();
	}

	@Override
	public Fragment getItem(int position) {
		return a(position);
	}

	@Override
	public int getItemPosition(Object object) {
		return a(object);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		a(container, position, object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		return a(container, position);
	}
}
