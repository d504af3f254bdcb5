/*
 * Draws the whole switch in onDraw: a pill-shaped track filling the padded area and a round thumb
 * at one end, with colours taken from isChecked(). CompoundButton handles the click and the
 * listener. Overriding setChecked adds an invalidate, so each state change redraws, including a
 * toggle by click.
 */
package com.lanvirio.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.CompoundButton;

/**
 * 开关按钮：点击切换开/关，通知 OnCheckedChangeListener。
 * 自己画一条圆角底槽和一个圆形滑块：开时底槽绿色、滑块在右，关时底槽灰色、滑块在左。
 */
public class UISwitchButton extends CompoundButton {

	private static final int TRACK_ON = 0xff4cb050;
	private static final int TRACK_OFF = 0xffcccccc;
	private static final int THUMB_ON = 0xffffffff;
	private static final int THUMB_OFF = 0xfff5f5f5;

	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private RectF track = new RectF();

	public UISwitchButton(Context context) {
		super(context);
	}

	public UISwitchButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setChecked(boolean checked) {
		super.setChecked(checked);
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 默认 52dp x 30dp
		float density = getResources().getDisplayMetrics().density;
		int width = (int) (52 * density) + getPaddingLeft() + getPaddingRight();
		int height = (int) (30 * density) + getPaddingTop() + getPaddingBottom();
		// resolveSize keeps the default size unless the parent's spec is smaller (AT_MOST) or
		// fixed (EXACTLY).
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float left = getPaddingLeft();
		float top = getPaddingTop();
		float width = getWidth() - getPaddingLeft() - getPaddingRight();
		float height = getHeight() - getPaddingTop() - getPaddingBottom();
		// Half the padded height; corners this round make the track a pill.
		float radius = height / 2;
		track.set(left, top, left + width, top + height);
		paint.setColor(isChecked() ? TRACK_ON : TRACK_OFF);
		canvas.drawRoundRect(track, radius, radius, paint);
		// The thumb centre sits one radius in from the right or left end, so the circle lines up
		// with the rounded end.
		float cx = isChecked() ? left + width - radius : left + radius;
		paint.setColor(isChecked() ? THUMB_ON : THUMB_OFF);
		// A padded height of 60 px gives radius 30 and a thumb radius of 25.5, leaving a 4.5 px
		// rim of track around the thumb.
		canvas.drawCircle(cx, top + radius, radius * 0.85f, paint);
	}
}
