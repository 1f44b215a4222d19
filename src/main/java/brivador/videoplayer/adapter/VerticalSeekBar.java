package brivador.videoplayer.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

public class VerticalSeekBar extends SeekBar {

	/**
	 * Instantiates a new vertical seek bar.
	 * 
	 * @param context
	 *            the context
	 */

	public VerticalSeekBar(Context context) {
		super(context);
	}

	/**
	 * Instantiates a new vertical seek bar.
	 * 
	 * @param context
	 *            the context
	 * @param attrs
	 *            the attrs
	 */
	public VerticalSeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Instantiates a new vertical seek bar.
	 * 
	 * @param context
	 *            the context
	 * @param attrs
	 *            the attrs
	 * @param defStyle
	 *            the def style
	 */
	public VerticalSeekBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.ProgressBar#onDraw(android.graphics.Canvas)
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		// Rotating a quarter turn counter-clockwise and shifting by the view height makes the
		// horizontal bar drawing fill the upright view, with the low end at the bottom.
		canvas.rotate(-90);
		canvas.translate(-getHeight(), 0);

		super.onDraw(canvas);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.view.View#onMeasure(int, int)
	 */
	@Override
	protected synchronized void onMeasure(int widthMeasureSpec,
			int heightMeasureSpec) {
		// The width and height specs are passed swapped so the bar measures as if horizontal, and
		// the result is swapped back for the upright view.
		super.onMeasure(heightMeasureSpec, widthMeasureSpec);
		setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.ProgressBar#onSizeChanged(int, int, int, int)
	 */
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// The sizes are swapped to match the rotated drawing in onDraw.
		super.onSizeChanged(h, w, oldh, oldw);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.view.View#onTouchEvent(android.view.MotionEvent)
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled()) {
			return false;
		}

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
		case MotionEvent.ACTION_UP:
			// The touch Y is inverted so the top gives max and the bottom gives 0. For example,
			// with max 100, height 400 and y 100, progress is 100 - 25 = 75.
			setProgress(getMax()
					- (int) (getMax() * event.getY() / getHeight()));
			// The swapped size change is repeated after each progress update.
			onSizeChanged(getWidth(), getHeight(), 0, 0);
			break;

		case MotionEvent.ACTION_CANCEL:
			break;
		}
		return true;
	}
}
