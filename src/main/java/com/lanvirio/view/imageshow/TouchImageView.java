/*
 * Shows a drawable through an image matrix that gestures edit in place. fitImage rebuilds the
 * matrix to fit and centre the image and resets scale to 1. zoom multiplies the matrix about a
 * focus point within 1..MAX_SCALE, and a drag while zoomed translates it. After each change,
 * fixTranslation pulls the image back so it is centred or covers the view. getImageRect maps the
 * drawable's bounds through the matrix and feeds both canScrollHorizontally and fixTranslation.
 */
package com.lanvirio.view.imageshow;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * 可缩放的图片：双指缩放、双击放大/还原、放大后拖动查看。
 * 不缩放时图片按比例居中显示（scale 为 1），最大放大到 3 倍。
 */
public class TouchImageView extends ImageView {

	private static final float MAX_SCALE = 3f;
	private static final float DOUBLE_TAP_SCALE = 2f;

	/**
	 * Owned by this view and passed to setImageMatrix after every change.
	 */
	private Matrix matrix;
	// 相对居中显示的放大倍数
	private float scale = 1f;
	private ScaleGestureDetector scaleDetector;
	private GestureDetector gestureDetector;

	public TouchImageView(Context context) {
		super(context);
		init(context);
	}

	public TouchImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		matrix = new Matrix();
		// MATRIX makes setImageMatrix decide the placement; the other scale types ignore it.
		setScaleType(ScaleType.MATRIX);
		scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScaleBegin(ScaleGestureDetector detector) {
				// 缩放时不让父view（翻页）拦截
				if (getParent() != null) {
					getParent().requestDisallowInterceptTouchEvent(true);
				}
				return true;
			}

			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				zoom(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
				return true;
			}
		});
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				// GestureDetector reports the later scroll and double tap only if the down returns
				// true.
				return true;
			}

			@Override
			public boolean onDoubleTap(MotionEvent e) {
				if (isZoomed()) {
					// A double tap on a zoomed image resets it to fit. Otherwise it zooms 2x at
					// the tap point, within the 3x limit.
					fitImage();
				} else {
					zoom(DOUBLE_TAP_SCALE, e.getX(), e.getY());
				}
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				if (isZoomed()) {
					// distanceX is the previous point minus the current one, so negating it moves
					// the image with the finger.
					matrix.postTranslate(-distanceX, -distanceY);
					fixTranslation();
				}
				return true;
			}
		});
		fitImage();
	}

	/**
	 * 是否已放大。
	 */
	public boolean isZoomed() {
		// A threshold just over 1 absorbs float error after zooming back to the minimum.
		return scale > 1.01f;
	}

	/**
	 * 图片能否向 direction 方向（负：向左看，正：向右看）拖动。
	 */
	@Override
	public boolean canScrollHorizontally(int direction) {
		RectF rect = getImageRect();
		if (rect == null || direction == 0) {
			return false;
		}
		if (direction < 0) {
			// The half-pixel tolerance keeps a rounded edge from counting as scrollable.
			return rect.left < -0.5f;
		}
		return rect.right > getWidth() + 0.5f;
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		fitImage();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		fitImage();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		scaleDetector.onTouchEvent(event);
		// One-finger gestures are skipped during a pinch, so a pinch does not also pan or register
		// as a double tap.
		if (!scaleDetector.isInProgress()) {
			gestureDetector.onTouchEvent(event);
		}
		// Every event is consumed, so both detectors see the whole sequence.
		return true;
	}

	// 图片当前在view中的位置
	private RectF getImageRect() {
		Drawable drawable = getDrawable();
		if (drawable == null || matrix == null) {
			return null;
		}
		RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
		matrix.mapRect(rect);
		return rect;
	}

	// 按比例居中显示，scale 回到 1
	private void fitImage() {
		// 父类构造中设置图片时 matrix 还没有创建
		if (matrix == null) {
			return;
		}
		scale = 1f;
		Drawable drawable = getDrawable();
		int width = getWidth();
		int height = getHeight();
		if (drawable == null || width == 0 || height == 0
				|| drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
			return;
		}
		float dw = drawable.getIntrinsicWidth();
		float dh = drawable.getIntrinsicHeight();
		// For a 1080x1920 view and a 600x400 image, fit = min(1.8, 4.8) = 1.8. The image becomes
		// 1080x720 and moves down by (1920 - 720) / 2 = 600.
		float fit = Math.min(width / dw, height / dh);
		matrix.setScale(fit, fit);
		matrix.postTranslate((width - dw * fit) / 2, (height - dh * fit) / 2);
		setImageMatrix(matrix);
	}

	private void zoom(float factor, float focusX, float focusY) {
		// At scale 2.5 with factor 1.5 the result is clamped to 3, so the factor applied becomes 3
		// / 2.5 = 1.2 and the matrix stays in step with scale.
		float newScale = Math.max(1f, Math.min(scale * factor, MAX_SCALE));
		factor = newScale / scale;
		scale = newScale;
		matrix.postScale(factor, factor, focusX, focusY);
		fixTranslation();
	}

	// 图片比view窄（矮）时居中，比view宽（高）时不留空边
	private void fixTranslation() {
		RectF rect = getImageRect();
		if (rect == null) {
			return;
		}
		int width = getWidth();
		int height = getHeight();
		float dx = 0;
		float dy = 0;
		// Per axis, an image no wider than the view is centred, and a wider one has any gap at its
		// left or right closed. For width 1080 and a 2000 px image with rect.left 40, dx = -40.
		if (rect.width() <= width) {
			dx = (width - rect.width()) / 2 - rect.left;
		} else if (rect.left > 0) {
			dx = -rect.left;
		} else if (rect.right < width) {
			dx = width - rect.right;
		}
		if (rect.height() <= height) {
			dy = (height - rect.height()) / 2 - rect.top;
		} else if (rect.top > 0) {
			dy = -rect.top;
		} else if (rect.bottom < height) {
			dy = height - rect.bottom;
		}
		// Applied even when both shifts are 0, which also pushes the preceding zoom or pan to the
		// view.
		matrix.postTranslate(dx, dy);
		setImageMatrix(matrix);
	}
}
