/*
 * Lays its children side by side, each measured to the layout's full size, and moves between them
 * by scrolling the layout itself. While the finger drags, scrollTo follows it; on release a target
 * page comes from the fling velocity or from the nearest page. snapToPage starts a Scroller
 * animation that computeScroll advances frame by frame. When it ends, computeScroll compares
 * currentPage with selectedPage and calls IndexCallback.onSelected only if they differ.
 * setPageSize must be called before paging, since every page number is clamped to 0..pageSize-1.
 */
package com.lanvirio.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import com.lanvirio.MainActivity;

/**
 * 横向分页：子view并排，每个占满一页。拖动或快速滑动翻页，松手后滑到最近的一页；
 * 用户翻到新的一页、滑动停下后通知 IndexCallback.onSelected(页号)；在最后一页继续左滑进入主界面。
 */
public class MyScrollLayout extends ViewGroup {

	// 快速滑动翻页的速度（像素/秒）
	private static final int SNAP_VELOCITY = 600;

	/**
	 * Drives the snap animation; while it is running, onLayout leaves the scroll offset alone.
	 */
	private Scroller scroller;
	private VelocityTracker velocityTracker;
	private IndexCallback indexCallback;
	private int pageSize;
	// 正在显示或正滑向的一页
	private int currentPage = 0;
	// 最后通知过（或由 setPosition 设定）的一页
	private int selectedPage = 0;
	/**
	 * True from snapToPage until computeScroll sees the animation end, so the selection check runs
	 * once per snap; setPosition and a new touch clear it.
	 */
	private boolean settling = false;
	private boolean dragging = false;
	/**
	 * Last finger x, used both for the slop test in onInterceptTouchEvent and for the per-move
	 * delta in onTouchEvent.
	 */
	private float lastX;
	private int touchSlop;

	public MyScrollLayout(Context context) {
		this(context, null);
	}

	public MyScrollLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public void setIndexCallback(IndexCallback indexCallback) {
		this.indexCallback = indexCallback;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		for (int i = 0; i < getChildCount(); i++) {
			// Every child gets exactly this layout's size, so one page is getWidth() wide in
			// onLayout and in all the scroll math.
			getChildAt(i).measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int left = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() != View.GONE) {
				child.layout(left, 0, left + child.getMeasuredWidth(), child.getMeasuredHeight());
				left += child.getMeasuredWidth();
			}
		}
		// Restores the offset of currentPage after layout. For example, setPosition(2) before the
		// first layout scrolls to 0 because the width is still 0, and this then scrolls to 2 *
		// width.
		if (scroller.isFinished()) {
			scrollTo(currentPage * getWidth(), 0);
		}
	}

	/**
	 * 直接跳到某一页，不通知 IndexCallback。
	 */
	public void setPosition(int page) {
		page = Math.max(0, Math.min(page, pageSize - 1));
		if (!scroller.isFinished()) {
			scroller.abortAnimation();
		}
		// Cleared so that computeScroll does not report this jump as a new selection.
		settling = false;
		currentPage = page;
		selectedPage = page;
		scrollTo(page * getWidth(), 0);
	}

	/**
	 * 滑动到某一页，停下后若页号变了则通知 IndexCallback。
	 */
	public void snapToPage(int page) {
		page = Math.max(0, Math.min(page, pageSize - 1));
		currentPage = page;
		// Animates over 300 ms from the current offset, which may be mid-drag, to the page's left
		// edge.
		int dx = page * getWidth() - getScrollX();
		scroller.startScroll(getScrollX(), 0, dx, 0, 300);
		settling = true;
		invalidate();
	}

	private void snapToDestination() {
		int width = getWidth();
		// Rounds the offset to the nearest page. With width 1080, scrollX 1700 gives (1700 + 540)
		// / 1080 = 2, and scrollX 1500 gives 1. A zero width keeps currentPage.
		snapToPage(width == 0 ? currentPage : (getScrollX() + width / 2) / width);
	}

	@Override
	public void computeScroll() {
		// computeScrollOffset is true while the animation runs; the first frame after it ends
		// falls through to the settling branch.
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			postInvalidate();
		} else if (settling) {
			settling = false;
			if (currentPage != selectedPage) {
				selectedPage = currentPage;
				if (indexCallback != null) {
					indexCallback.onSelected(currentPage);
				}
			}
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				lastX = ev.getX();
				// A touch that lands during a snap is taken over at once, so the finger can catch
				// the moving page.
				dragging = !scroller.isFinished();
				break;
			case MotionEvent.ACTION_MOVE:
				// Once the horizontal move exceeds the touch slop, the gesture is intercepted.
				// Children then get ACTION_CANCEL, and later moves go to onTouchEvent.
				if (Math.abs(ev.getX() - lastX) > touchSlop) {
					dragging = true;
					lastX = ev.getX();
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				dragging = false;
				break;
		}
		return dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(ev);
		float x = ev.getX();
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				if (!scroller.isFinished()) {
					scroller.abortAnimation();
				}
				// The snap is aborted without a selection check; the coming release starts a new
				// snap.
				settling = false;
				lastX = x;
				break;
			case MotionEvent.ACTION_MOVE:
				// A finger moving left gives a positive dx, which scrolls toward later pages.
				int dx = (int) (lastX - x);
				lastX = x;
				// 不拖出第一页和最后一页
				int maxX = Math.max(0, (pageSize - 1) * getWidth());
				int newX = Math.max(0, Math.min(getScrollX() + dx, maxX));
				scrollTo(newX, 0);
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				// A unit of 1000 gives pixels per second, comparable with SNAP_VELOCITY. A
				// positive value means the finger moved right, toward the previous page.
				velocityTracker.computeCurrentVelocity(1000);
				int velocityX = (int) velocityTracker.getXVelocity();
				if (velocityX > SNAP_VELOCITY && currentPage > 0) {
					snapToPage(currentPage - 1);
				} else if (velocityX < -SNAP_VELOCITY && currentPage < pageSize - 1) {
					snapToPage(currentPage + 1);
				} else if (velocityX < -SNAP_VELOCITY) {
					// 最后一页继续左滑：引导结束，进入主界面
					getContext().startActivity(new Intent(getContext(), MainActivity.class));
				} else {
					// A slow release, or a fast right fling on the first page, snaps to whichever
					// page is nearest.
					snapToDestination();
				}
				// The tracker is recycled on every release, and a new one is obtained on the next
				// event.
				velocityTracker.recycle();
				velocityTracker = null;
				dragging = false;
				break;
		}
		return true;
	}
}
