/*
 * Keeps the current section's title pinned over the top of a sectioned list. The header view is
 * never added as a child: onMeasure and onLayout size it and place it at the top, and dispatchDraw
 * paints it over the rows. updateScrollPosition, called with the first visible position, asks the
 * adapter's ScrollHeaderListener which of the three header states applies. It then lets the
 * adapter fill the header and moves the header up as a section ends. Both setPinnedHeaderView and
 * setAdapter with a listener-implementing adapter are needed, otherwise updateScrollPosition
 * returns early and nothing is drawn.
 */
package com.lanvirio.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 分组列表：当前分组的标题固定在列表顶部，下一组到来时被顶上去。
 */
public class HeadListView extends ListView {

	/**
	 * 由适配器实现。getHeaderType：0 不显示，1 显示，2 该位置是组内最后一行、标题被顶起。
	 */
	public interface ScrollHeaderListener {
		int getHeaderType(int position);

		void updateHeader(View header, int position, int alpha);
	}

	/**
	 * Set only when the adapter implements the interface; a plain adapter leaves it null, which
	 * disables the pinned header.
	 */
	private ScrollHeaderListener headerListener;
	private View headerView;
	private boolean headerVisible;
	private int headerWidth;
	private int headerHeight;

	public HeadListView(Context context) {
		super(context);
	}

	public HeadListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setPinnedHeaderView(View view) {
		headerView = view;
		if (headerView != null) {
			// The list's fading edge is painted after its children and would cover the header, so
			// it is turned off.
			setFadingEdgeLength(0);
		}
		requestLayout();
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		super.setAdapter(adapter);
		headerListener = adapter instanceof ScrollHeaderListener ? (ScrollHeaderListener) adapter : null;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (headerView != null) {
			// Measured with the list's own specs, because ListView does not measure a view that is
			// not its child.
			measureChild(headerView, widthMeasureSpec, heightMeasureSpec);
			headerWidth = headerView.getMeasuredWidth();
			headerHeight = headerView.getMeasuredHeight();
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		if (headerView != null) {
			headerView.layout(0, 0, headerWidth, headerHeight);
			// Re-applies the header state after every layout, for example after a data change,
			// without waiting for a scroll.
			updateScrollPosition(getFirstVisiblePosition());
		}
	}

	/**
	 * 列表滚动时由适配器调用，firstVisibleItem 为第一个可见位置。
	 */
	public void updateScrollPosition(int firstVisibleItem) {
		if (headerView == null || headerListener == null) {
			return;
		}
		// Only 0, 1 and 2 are handled; any other value leaves headerVisible as it was but still
		// invalidates.
		switch (headerListener.getHeaderType(firstVisibleItem)) {
			case 0:
				headerVisible = false;
				break;
			case 1:
				headerListener.updateHeader(headerView, firstVisibleItem, 255);
				if (headerView.getTop() != 0) {
					headerView.layout(0, 0, headerWidth, headerHeight);
				}
				headerVisible = true;
				break;
			case 2:
				// 标题底边跟着本组最后一行的底边上移，同时变淡
				View firstView = getChildAt(0);
				int y = 0;
				int alpha = 255;
				if (firstView != null && firstView.getBottom() < headerHeight) {
					// With headerHeight 60 and the last row's bottom at 30, y = -30, so the header
					// is laid out from -30 to 30, and alpha = 255 * 30 / 60 = 127. Once that
					// bottom is 60 or more, y stays 0 and alpha stays 255.
					y = firstView.getBottom() - headerHeight;
					alpha = 255 * (headerHeight + y) / headerHeight;
				}
				headerListener.updateHeader(headerView, firstVisibleItem, alpha);
				// Relayout only when the offset changed, so a scroll step that keeps the header in
				// place costs no layout.
				if (headerView.getTop() != y) {
					headerView.layout(0, y, headerWidth, headerHeight + y);
				}
				headerVisible = true;
				break;
		}
		invalidate();
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		// The header is drawn after the rows, so it covers them, using the list's drawing time as
		// a real child would.
		if (headerVisible) {
			drawChild(canvas, headerView, getDrawingTime());
		}
	}
}
