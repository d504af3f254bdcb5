// Replacement for the obfuscated support-v4 PagerAdapter name: hands each call on to the real android.support.v4.view.PagerAdapter.
package android.support.v4.view;

import android.os.Parcelable;
import android.view.View;

public abstract class x extends PagerAdapter {

	// getCount
	public abstract int b();

	// isViewFromObject
	public abstract boolean a(View view, Object object);

	// instantiateItem
	public Object a(View container, int position) {
		return super.instantiateItem(container, position);
	}

	// destroyItem
	public void a(View container, int position, Object object) {
		super.destroyItem(container, position, object);
	}

	// startUpdate
	public void a(View container) {
		super.startUpdate(container);
	}

	// finishUpdate
	public void b(View container) {
		super.finishUpdate(container);
	}

	// restoreState
	public void a(Parcelable state, ClassLoader loader) {
		super.restoreState(state, loader);
	}

	// saveState
	public Parcelable a() {
		return super.saveState();
	}

	@Override
	public int getCount() {
		return b();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return a(view, object);
	}

	@Override
	public Object instantiateItem(View container, int position) {
		return a(container, position);
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		a(container, position, object);
	}

	@Override
	public void startUpdate(View container) {
		a(container);
	}

	@Override
	public void finishUpdate(View container) {
		b(container);
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
		a(state, loader);
	}

	@Override
	public Parcelable saveState() {
		return a();
	}
}
