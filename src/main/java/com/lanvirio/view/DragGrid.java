/*
 * A grid that measures its full content height and lets a long press on any cell but the first
 * drag it. dispatchTouchEvent records the down point, onItemLongClick starts a drag from it, and
 * onTouchEvent asks the adapter to move the dragged channel whenever the finger enters another
 * cell. While dragging, drawChild skips the dragged cell and dispatchDraw paints it under the
 * finger. The adapter must be a UserChannelAdapter, since the move casts to it.
 */
package com.lanvirio.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.lanvirio.adapter.UserChannelAdapter;

/**
 * 频道管理中“我的频道”的格子，不滚动，按全部内容的高度显示。
 * 长按一个频道（第0个除外）可拖到别的位置：手指经过哪一格，就让适配器把拖着的频道移到那一格。
 */
public class DragGrid extends GridView implements AdapterView.OnItemLongClickListener {

	// 正在拖动的频道当前所在位置，-1 表示没有拖动
	private int dragPosition = INVALID_POSITION;
	/**
	 * Recorded on each ACTION_DOWN, before the long press that reads it.
	 */
	private int downX;
	private int downY;
	// 按下点在被拖格子内的偏移
	private int offsetX;
	private int offsetY;
	/**
	 * Current finger position during a drag, used for both hit-testing and drawing.
	 */
	private int dragX;
	private int dragY;

	public DragGrid(Context context) {
		super(context);
		setOnItemLongClickListener(this);
	}

	public DragGrid(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnItemLongClickListener(this);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// A very large AT_MOST height, with room left for the spec's mode bits, lets the grid take
		// the height of all rows instead of scrolling.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downX = (int) ev.getX();
			downY = (int) ev.getY();
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		// 第0个频道固定不动
		if (position == 0) {
			return false;
		}
		dragPosition = position;
		// Example: down at x=130 on a cell whose left is 100 gives offsetX 30, so the cell keeps
		// its grip point under the finger.
		offsetX = downX - view.getLeft();
		offsetY = downY - view.getTop();
		dragX = downX;
		dragY = downY;
		if (getParent() != null) {
			// Stops the parent from taking the move events while the drag lasts.
			getParent().requestDisallowInterceptTouchEvent(true);
		}
		invalidate();
		return true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (dragPosition == INVALID_POSITION) {
			return super.onTouchEvent(ev);
		}
		switch (ev.getAction()) {
			case MotionEvent.ACTION_MOVE:
				dragX = (int) ev.getX();
				dragY = (int) ev.getY();
				int position = pointToPosition(dragX, dragY);
				// Gaps, cell 0 and the current cell are skipped; dragging from 3 over 5 calls
				// exchange(3, 5), after which the drag follows the channel at 5.
				if (position != INVALID_POSITION && position != 0 && position != dragPosition) {
					((UserChannelAdapter) getAdapter()).exchange(dragPosition, position);
					dragPosition = position;
				}
				invalidate();
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				dragPosition = INVALID_POSITION;
				invalidate();
				break;
		}
		// During a drag every event is consumed, so the grid's own touch handling does not run.
		return true;
	}

	private View getDragView() {
		// Child index is adapter position minus the first visible position; an off-screen position
		// yields null, which dispatchDraw checks.
		return getChildAt(dragPosition - getFirstVisiblePosition());
	}

	// 拖动中的格子不画在原处
	@Override
	protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
		if (dragPosition != INVALID_POSITION && child == getDragView()) {
			return false;
		}
		return super.drawChild(canvas, child, drawingTime);
	}

	// 拖动中的格子画在手指处
	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		View dragView = dragPosition != INVALID_POSITION ? getDragView() : null;
		if (dragView != null) {
			canvas.save();
			// Moves the canvas so the cell's top-left lands at the finger minus the grip offset.
			canvas.translate(dragX - offsetX, dragY - offsetY);
			dragView.draw(canvas);
			canvas.restore();
		}
	}
}
