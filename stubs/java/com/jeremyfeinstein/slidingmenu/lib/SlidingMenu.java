// Replacement for the SlidingMenu library class (not served): a content view with a left menu and a secondary right menu behind it.
package com.jeremyfeinstein.slidingmenu.lib;

import java.util.ArrayList;
import java.util.List;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SlidingMenu extends ViewGroup {

	// attachToActivity styles
	public static final int SLIDING_WINDOW = 0;
	public static final int SLIDING_CONTENT = 1;

	// touch modes of the content
	public static final int TOUCHMODE_MARGIN = 0;

	// modes: which sides hold a menu
	public static final int LEFT = 0;
	public static final int RIGHT = 1;
	public static final int LEFT_RIGHT = 2;

	private static final int SHOWING_CONTENT = 0;
	private static final int SHOWING_MENU = 1;
	private static final int SHOWING_SECONDARY = 2;

	public interface OnOpenedListener {
		void onOpened();
	}

	public interface OnClosedListener {
		void onClosed();
	}

	private final FrameLayout menuView;
	private final FrameLayout secondaryMenuView;
	private final FrameLayout contentView;

	private int mode = LEFT;
	private int touchModeAbove = TOUCHMODE_MARGIN;
	private float fadeDegree;
	private int behindOffset;
	private int shadowWidth;
	private Drawable shadowDrawable;
	private Drawable secondaryShadowDrawable;
	private int showing = SHOWING_CONTENT;
	private OnOpenedListener openedListener;
	private OnClosedListener closedListener;

	public SlidingMenu(Context context) {
		super(context);
		menuView = new FrameLayout(context);
		secondaryMenuView = new FrameLayout(context);
		contentView = new FrameLayout(context);
		addView(menuView);
		addView(secondaryMenuView);
		// added last, so the content lies above both menus
		addView(contentView);
		updateMenuVisibility();
		setWillNotDraw(false);
	}

	public void setMode(int mode) {
		this.mode = mode;
		requestLayout();
	}

	// Menus open and close at once (no dragging), so the touch mode and the fade degree are only
	// kept.
	public void setTouchModeAbove(int touchMode) {
		this.touchModeAbove = touchMode;
	}

	public void setFadeDegree(float fadeDegree) {
		this.fadeDegree = fadeDegree;
	}

	public void setShadowWidthRes(int resId) {
		shadowWidth = getResources().getDimensionPixelSize(resId);
		invalidate();
	}

	public void setShadowDrawable(int resId) {
		shadowDrawable = getContext().getDrawable(resId);
		invalidate();
	}

	public void setSecondaryShadowDrawable(int resId) {
		secondaryShadowDrawable = getContext().getDrawable(resId);
		invalidate();
	}

	// how much of the content stays in view while a menu is open
	public void setBehindOffsetRes(int resId) {
		behindOffset = getResources().getDimensionPixelSize(resId);
		requestLayout();
	}

	public void setMenu(int layoutId) {
		setMenu(LayoutInflater.from(getContext()).inflate(layoutId, menuView, false));
	}

	public void setMenu(View view) {
		menuView.removeAllViews();
		detach(view);
		menuView.addView(view, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setSecondaryMenu(int layoutId) {
		setSecondaryMenu(LayoutInflater.from(getContext()).inflate(layoutId, secondaryMenuView, false));
	}

	public void setSecondaryMenu(View view) {
		secondaryMenuView.removeAllViews();
		detach(view);
		secondaryMenuView.addView(view, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setOnOpenedListener(OnOpenedListener listener) {
		openedListener = listener;
	}

	public void setOnClosedListener(OnClosedListener listener) {
		closedListener = listener;
	}

	/**
	 * SLIDING_CONTENT moves the views of the activity's content area into this menu's content and
	 * puts the menu in their place; SLIDING_WINDOW does the same with the whole window below the
	 * decor, title bar included. Calling it again after a new setContentView wraps the new content.
	 */
	public void attachToActivity(Activity activity, int slideStyle) {
		ViewGroup host;
		if (slideStyle == SLIDING_WINDOW) {
			host = (ViewGroup) activity.getWindow().getDecorView();
		} else {
			host = (ViewGroup) activity.findViewById(android.R.id.content);
		}
		List<View> children = new ArrayList<View>();
		// the window style takes the decor's first child only; the content style takes every view
		int count = slideStyle == SLIDING_WINDOW ? Math.min(1, host.getChildCount()) : host.getChildCount();
		for (int i = 0; i < count; i++) {
			if (host.getChildAt(i) != this) {
				children.add(host.getChildAt(i));
			}
		}
		if (!children.isEmpty()) {
			contentView.removeAllViews();
			for (View child : children) {
				host.removeView(child);
				contentView.addView(child, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			}
		}
		if (getParent() != host) {
			detach(this);
			host.addView(this, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		}
	}

	public void showMenu() {
		show(SHOWING_MENU);
	}

	public void showSecondaryMenu() {
		if (mode == LEFT_RIGHT) {
			show(SHOWING_SECONDARY);
		}
	}

	public void showContent() {
		show(SHOWING_CONTENT);
	}

	public void toggle() {
		if (isMenuShowing()) {
			showContent();
		} else {
			showMenu();
		}
	}

	// true while either menu is open
	public boolean isMenuShowing() {
		return showing != SHOWING_CONTENT;
	}

	public boolean isSecondaryMenuShowing() {
		return showing == SHOWING_SECONDARY;
	}

	private void show(int which) {
		if (showing == which) {
			return;
		}
		showing = which;
		updateMenuVisibility();
		requestLayout();
		invalidate();
		if (which == SHOWING_CONTENT) {
			if (closedListener != null) {
				closedListener.onClosed();
			}
		} else if (openedListener != null) {
			openedListener.onOpened();
		}
	}

	private void updateMenuVisibility() {
		menuView.setVisibility(showing == SHOWING_MENU ? VISIBLE : INVISIBLE);
		secondaryMenuView.setVisibility(showing == SHOWING_SECONDARY ? VISIBLE : INVISIBLE);
	}

	private static void detach(View view) {
		if (view.getParent() instanceof ViewGroup) {
			((ViewGroup) view.getParent()).removeView(view);
		}
	}

	private boolean menuOnRight() {
		return mode == RIGHT;
	}

	private int menuWidth(int width) {
		return Math.max(0, width - behindOffset);
	}

	// horizontal shift of the content for the open menu
	private int contentLeft(int width) {
		if (showing == SHOWING_MENU) {
			return menuOnRight() ? -menuWidth(width) : menuWidth(width);
		}
		if (showing == SHOWING_SECONDARY) {
			return -menuWidth(width);
		}
		return 0;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = getDefaultSize(0, widthMeasureSpec);
		int height = getDefaultSize(0, heightMeasureSpec);
		setMeasuredDimension(width, height);
		int contentWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
		int menuWidth = MeasureSpec.makeMeasureSpec(menuWidth(width), MeasureSpec.EXACTLY);
		int childHeight = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
		contentView.measure(contentWidth, childHeight);
		menuView.measure(menuWidth, childHeight);
		secondaryMenuView.measure(menuWidth, childHeight);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		int height = b - t;
		int menuWidth = menuWidth(width);
		if (menuOnRight()) {
			menuView.layout(width - menuWidth, 0, width, height);
		} else {
			menuView.layout(0, 0, menuWidth, height);
		}
		secondaryMenuView.layout(width - menuWidth, 0, width, height);
		int left = contentLeft(width);
		contentView.layout(left, 0, left + width, height);
	}

	// the shadow falls on the menu, along the edge of the shifted content
	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		int left = contentLeft(getWidth());
		if (left > 0 && shadowDrawable != null) {
			shadowDrawable.setBounds(left - shadowWidth, 0, left, getHeight());
			shadowDrawable.draw(canvas);
		} else if (left < 0) {
			Drawable shadow = showing == SHOWING_SECONDARY ? secondaryShadowDrawable : shadowDrawable;
			if (shadow != null) {
				int right = left + getWidth();
				shadow.setBounds(right, 0, right + shadowWidth, getHeight());
				shadow.draw(canvas);
			}
		}
	}

	// while a menu is open, a touch on the content that is still in view closes it
	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		return isMenuShowing() && event.getAction() == MotionEvent.ACTION_DOWN && onContent(event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isMenuShowing()) {
			return false;
		}
		if (event.getAction() == MotionEvent.ACTION_UP && onContent(event)) {
			showContent();
		}
		return true;
	}

	private boolean onContent(MotionEvent event) {
		float x = event.getX();
		return x >= contentView.getLeft() && x < contentView.getRight();
	}
}
