/*
 * Wraps the first AdapterView child declared in XML, with a header above it and a footer below it,
 * both pushed outside the visible area by negative margins. Touch events pick a pull direction in
 * startPull and drag the whole container with scrollTo at half the finger distance. On release
 * they either start a refresh or scroll back to 0. headerRefreshing and footerRefreshing reveal
 * the header or footer fully, set a flag and call the listener. The caller ends each with
 * onHeaderRefreshComplete or onFooterRefreshComplete, which clear the flag and scroll back. Only
 * the XML constructor exists, and the footer and list lookup rely on onFinishInflate.
 */
package com.lanvirio.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanvirio.android.R;
import com.lanvirio.prefs.PreferenceHelper;
import com.lanvirio.util.DateUtils;

/**
 * 下拉刷新、上拉加载更多的容器：包着一个列表（AdapterView），上方加头部，下方加尾部。
 * 头部排在列表之上、尾部排在列表之下，都在本view的范围之外；拉动时整体scrollTo，
 * scrollY小于0露出头部，大于0露出尾部。
 */
public class PullToRefreshView extends LinearLayout {

	/**
	 * 下拉刷新监听。view总是调用onHeaderRefresh(view, flag)：用户下拉时flag为false，
	 * 代码触发的刷新传入调用者给的值。只实现onHeaderRefresh(view)的监听也会被调用。
	 */
	public interface OnHeaderRefreshListener {
		default void onHeaderRefresh(PullToRefreshView view) {
		}

		default void onHeaderRefresh(PullToRefreshView view, boolean flag) {
			onHeaderRefresh(view);
		}
	}

	/**
	 * 同一个下拉刷新，以onRefresh(view, flag)接收。
	 */
	public interface OnRefreshListener extends OnHeaderRefreshListener {
		default void onRefresh(PullToRefreshView view, boolean flag) {
		}

		/**
		 * Replaces the forwarding default, so a listener that keeps this default receives
		 * onRefresh rather than the one-argument onHeaderRefresh.
		 */
		@Override
		default void onHeaderRefresh(PullToRefreshView view, boolean flag) {
			onRefresh(view, flag);
		}
	}

	/**
	 * 上拉加载更多监听，view调用onFooterRefresh(view)；只实现onLoadMore(view)的监听也会被调用。
	 */
	public interface OnFooterRefreshListener {
		/**
		 * If neither method is overridden, the chain ends in the empty onLoadMore.
		 */
		default void onFooterRefresh(PullToRefreshView view) {
			onLoadMore(view);
		}

		default void onLoadMore(PullToRefreshView view) {
		}
	}

	// 拉动方向
	private static final int PULL_NONE = 0;
	private static final int PULL_DOWN = 1;
	private static final int PULL_UP = 2;

	private View headerView;
	private TextView headerText;
	private TextView headerTimeText;
	private ProgressBar headerProgress;
	/**
	 * Measured once in the constructor. It serves as the header's fixed height, its negative top
	 * margin and the pull distance needed to release into a refresh.
	 */
	private int headerHeight;

	private View footerView;
	private TextView footerText;
	private ProgressBar footerProgress;
	/**
	 * Measured in the constructor. It serves as the footer's fixed height, its negative bottom
	 * margin and the pull-up distance needed to load more.
	 */
	private int footerHeight;

	/**
	 * Null when there is no AdapterView child; startPull then refuses every pull.
	 */
	private AdapterView<?> adapterView;

	private OnHeaderRefreshListener headerListener;
	private OnFooterRefreshListener footerListener;

	private boolean headerRefreshing = false;
	private boolean footerRefreshing = false;
	/**
	 * When false, a pull up never starts and footerRefreshing returns at once.
	 */
	private boolean hasMore = true;
	/**
	 * Preference key for the last refresh time; null skips both the read and the write.
	 */
	private String lastRefTimeKey;

	private int touchSlop;
	/**
	 * PULL_NONE until startPull picks a direction. It is reset on every down, on release and when
	 * a refresh starts.
	 */
	private int pullMode = PULL_NONE;
	/**
	 * Y of the down event, the base for the slop test in startPull.
	 */
	private float downY;
	/**
	 * Y where the pull began, the base for the drag distance, so the slop itself is not counted.
	 */
	private float startY;

	public PullToRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		LayoutInflater inflater = LayoutInflater.from(context);

		headerView = inflater.inflate(R.layout.refresh_header, this, false);
		headerText = (TextView) headerView.findViewById(R.id.refresh_header_text);
		headerTimeText = (TextView) headerView.findViewById(R.id.refresh_header_time);
		headerProgress = (ProgressBar) headerView.findViewById(R.id.refresh_header_progress);
		// 头部高度按显示时间一行的样子量出，时间行隐藏时内容居中
		headerTimeText.setVisibility(View.INVISIBLE);
		measureView(headerView);
		headerHeight = headerView.getMeasuredHeight();
		// 固定高度、负的上边距：头部排在列表之上，不占列表的位置
		LayoutParams headerParams = new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight);
		headerParams.topMargin = -headerHeight;
		addView(headerView, 0, headerParams);

		footerView = inflater.inflate(R.layout.refresh_footer, this, false);
		footerText = (TextView) footerView.findViewById(R.id.refresh_footer_text);
		footerProgress = (ProgressBar) footerView.findViewById(R.id.refresh_footer_progress);
		measureView(footerView);
		footerHeight = footerView.getMeasuredHeight();
	}

	private void measureView(View view) {
		// UNSPECIFIED in both directions gives the view's natural size before any parent width is
		// known.
		view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// 尾部放在最后，固定高度、负的下边距：排在列表之下，不占列表的位置
		LayoutParams footerParams = new LayoutParams(LayoutParams.MATCH_PARENT, footerHeight);
		footerParams.bottomMargin = -footerHeight;
		// Added after the XML children, so the footer is last and sits below the list.
		addView(footerView, footerParams);
		// The first AdapterView found is used; other children are left to LinearLayout.
		for (int i = 0; i < getChildCount(); i++) {
			if (getChildAt(i) instanceof AdapterView) {
				adapterView = (AdapterView<?>) getChildAt(i);
				break;
			}
		}
	}

	public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
		headerListener = listener;
	}

	public void setOnFooterRefreshListener(OnFooterRefreshListener listener) {
		footerListener = listener;
	}

	/**
	 * 上次刷新时间存取用的key，刷新完成时把当前时间（Long）存在这个key下。
	 */
	public void setLastRefTimeKey(String key) {
		lastRefTimeKey = key;
		showLastRefTime();
	}

	/**
	 * false：不再上拉加载更多。
	 */
	public void setHasMore(boolean hasMore) {
		this.hasMore = hasMore;
	}

	private void showLastRefTime() {
		long time = 0;
		if (lastRefTimeKey != null) {
			// The default 0L means nothing is stored, which hides the time line below.
			time = (Long) PreferenceHelper.getValue(getContext(), lastRefTimeKey, 0L);
		}
		if (time > 0) {
			headerTimeText.setText(DateUtils.describeLastRefresh(time));
			headerTimeText.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE rather than GONE keeps the header at the height measured in the
			// constructor.
			headerTimeText.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * 显示头部并通知下拉刷新监听；头部已在刷新时不重复。
	 */
	public void headerRefreshing(boolean flag) {
		if (headerRefreshing) {
			return;
		}
		headerRefreshing = true;
		// Clears any drag, so later moves start a fresh startPull.
		pullMode = PULL_NONE;
		headerProgress.setVisibility(View.VISIBLE);
		headerText.setText(R.string.refresh_refreshing);
		// A negative scroll of exactly headerHeight reveals the whole header above the list.
		scrollTo(0, -headerHeight);
		if (headerListener != null) {
			headerListener.onHeaderRefresh(this, flag);
		}
	}

	/**
	 * startHeaderRefresh, initRefresh and refresh behave identically to headerRefreshing.
	 */
	public void startHeaderRefresh(boolean flag) {
		headerRefreshing(flag);
	}

	public void initRefresh(boolean flag) {
		headerRefreshing(flag);
	}

	public void refresh(boolean flag) {
		headerRefreshing(flag);
	}

	/**
	 * 显示尾部并通知加载更多监听；没有更多、或正在刷新时不做。
	 */
	public void footerRefreshing() {
		if (!hasMore || footerRefreshing || headerRefreshing) {
			return;
		}
		footerRefreshing = true;
		pullMode = PULL_NONE;
		footerProgress.setVisibility(View.VISIBLE);
		footerText.setText(R.string.refresh_loading);
		// A positive scroll of exactly footerHeight reveals the whole footer below the list.
		scrollTo(0, footerHeight);
		if (footerListener != null) {
			footerListener.onFooterRefresh(this);
		}
	}

	/**
	 * startFooterRefresh and loadMore behave identically to footerRefreshing.
	 */
	public void startFooterRefresh() {
		footerRefreshing();
	}

	public void loadMore() {
		footerRefreshing();
	}

	/**
	 * 下拉刷新完毕：收起头部，记下刷新时间。头部不在刷新时什么也不做。
	 */
	public void onHeaderRefreshComplete() {
		if (!headerRefreshing) {
			return;
		}
		headerRefreshing = false;
		// The time is saved before showLastRefTime runs, so the header's time line reflects this
		// refresh.
		if (lastRefTimeKey != null) {
			PreferenceHelper.putValue(getContext(), lastRefTimeKey, Long.valueOf(System.currentTimeMillis()));
		}
		showLastRefTime();
		headerProgress.setVisibility(View.GONE);
		headerText.setText(R.string.refresh_pull_down);
		scrollTo(0, 0);
	}

	/**
	 * 加载更多完毕：收起尾部。尾部不在加载时什么也不做。
	 */
	public void onFooterRefreshComplete() {
		if (!footerRefreshing) {
			return;
		}
		footerRefreshing = false;
		footerProgress.setVisibility(View.GONE);
		footerText.setText(R.string.refresh_pull_up);
		scrollTo(0, 0);
	}

	/**
	 * finishHeaderRefresh and finishFooterRefresh only forward to the two completion methods.
	 */
	public void finishHeaderRefresh() {
		onHeaderRefreshComplete();
	}

	public void finishFooterRefresh() {
		onFooterRefreshComplete();
	}

	// 列表在顶部：第一项可见且没有上移
	private boolean isListAtTop() {
		// An empty list counts as at the top, so it can still be pulled to refresh.
		if (adapterView.getChildCount() == 0) {
			return true;
		}
		// The first child's top is compared with the top padding, so a list scrolled even one
		// pixel is not at the top.
		return adapterView.getFirstVisiblePosition() == 0
				&& adapterView.getChildAt(0).getTop() >= adapterView.getPaddingTop();
	}

	// 列表在底部：最后一项可见且没有超出
	private boolean isListAtBottom() {
		int count = adapterView.getChildCount();
		if (count == 0) {
			return true;
		}
		// Needs the last adapter item visible with its bottom inside the bottom padding. With 20
		// items, position 19 showing but cut off does not count.
		return adapterView.getLastVisiblePosition() == adapterView.getCount() - 1
				&& adapterView.getChildAt(count - 1).getBottom() <= adapterView.getHeight() - adapterView.getPaddingBottom();
	}

	/**
	 * 按移动距离决定是否开始下拉或上拉。
	 */
	private boolean startPull(float y) {
		// No new pull starts while either refresh runs or when there is no list.
		if (adapterView == null || headerRefreshing || footerRefreshing) {
			return false;
		}
		float dy = y - downY;
		// The move must exceed the slop. With a slop of 16, a 10 px drag returns false and leaves
		// the gesture to the list.
		if (dy > touchSlop && isListAtTop()) {
			pullMode = PULL_DOWN;
			// Updates the time line before the header comes into view.
			showLastRefTime();
		} else if (dy < -touchSlop && hasMore && isListAtBottom()) {
			pullMode = PULL_UP;
		} else {
			return false;
		}
		startY = y;
		return true;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				downY = ev.getY();
				pullMode = PULL_NONE;
				break;
			case MotionEvent.ACTION_MOVE:
				if (pullMode == PULL_NONE) {
					// Returning true once a direction is chosen takes the gesture from the list,
					// which receives ACTION_CANCEL.
					return startPull(ev.getY());
				}
				// Already pulling: keep intercepting every later move.
				return true;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				downY = ev.getY();
				pullMode = PULL_NONE;
				// Accepting the down lets this view get moves that no child consumed, for example
				// over an empty area.
				return true;
			case MotionEvent.ACTION_MOVE:
				if (pullMode == PULL_NONE && !startPull(ev.getY())) {
					return true;
				}
				// 拉动距离减半，有阻力感
				int distance = (int) ((ev.getY() - startY) / 2);
				if (pullMode == PULL_DOWN) {
					// Clamped at 0, so moving back above the start cannot reveal the footer during
					// a down pull.
					distance = Math.max(distance, 0);
					scrollTo(0, -distance);
					headerText.setText(distance >= headerHeight ? R.string.refresh_release : R.string.refresh_pull_down);
				} else {
					// In an up pull the finger rises, so ev.getY() - startY is negative; negating
					// it gives the footer distance.
					distance = Math.max(-distance, 0);
					scrollTo(0, distance);
					footerText.setText(distance >= footerHeight ? R.string.refresh_release_load : R.string.refresh_pull_up);
				}
				return true;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				// Copied before the reset, so the branches below still know which pull ended.
				int mode = pullMode;
				pullMode = PULL_NONE;
				// A refresh starts only on ACTION_UP with at least a full header height showing; a
				// cancel always springs back.
				if (mode == PULL_DOWN && ev.getAction() == MotionEvent.ACTION_UP && -getScrollY() >= headerHeight) {
					headerRefreshing(false);
				} else if (mode == PULL_UP && ev.getAction() == MotionEvent.ACTION_UP && getScrollY() >= footerHeight) {
					footerRefreshing();
				} else if (mode != PULL_NONE) {
					headerText.setText(R.string.refresh_pull_down);
					footerText.setText(R.string.refresh_pull_up);
					scrollTo(0, 0);
				}
				return true;
		}
		return super.onTouchEvent(ev);
	}
}
