package com.pj.vmt;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * Draws on the canvas of one onDraw, between beginPaint() and endPaint().
 */
public class Painter {
	/**
	 * drawText flags: centre the text between the rect's left and right, and between its top and
	 * bottom. 3 does both; 0 puts the text at the rect's top left.
	 */
	public static final int CENTER_HORIZONTAL = 1;
	public static final int CENTER_VERTICAL = 2;

	private Canvas mCanvas;
	private Paint mPaint = new Paint();
	private Paint mTextPaint = new Paint();
	private Rect mRect = new Rect();
	private RectF mOval = new RectF();

	public Painter() {
		mTextPaint.setColor(Color.WHITE);
	}

	public void beginPaint(Canvas canvas, boolean antiAlias) {
		mCanvas = canvas;
		mCanvas.save();
		mRect.set(0, 0, canvas.getWidth(), canvas.getHeight());
		mPaint.setAntiAlias(antiAlias);
		mTextPaint.setAntiAlias(antiAlias);
	}

	public void endPaint() {
		// Also takes back any offset that was left set.
		mCanvas.restore();
		mCanvas = null;
	}

	public void destroy() {
		mCanvas = null;
		mPaint = null;
		mTextPaint = null;
	}

	/**
	 * The canvas' bounds.
	 */
	public Rect rect() {
		return mRect;
	}

	public void eraseBackground() {
		mCanvas.drawColor(Color.BLACK);
	}

	/**
	 * Draws the bitmap stretched over the whole rect.
	 */
	public void setBackgroundBitmap(Bitmap bitmap) {
		drawBitmap(bitmap, mRect);
	}

	/**
	 * Moves the origin by dx, dy; the same call with -dx, -dy moves it back.
	 */
	public void setOffset(int dx, int dy) {
		mCanvas.translate(dx, dy);
	}

	public void setBrush(int color) {
		mPaint.setColor(color);
	}

	/**
	 * Fills the ellipse inscribed in the rect at x, y of size w by h with the brush's colour.
	 */
	public void ellipse(int x, int y, int w, int h) {
		mOval.set(x, y, x + w, y + h);
		mCanvas.drawOval(mOval, mPaint);
	}

	public void drawBitmap(Bitmap bitmap, Rect rect) {
		mCanvas.drawBitmap(bitmap, null, rect, null);
	}

	public void drawText(String text, Rect rect, int flags) {
		mTextPaint.setTextSize(mRect.width() / 10);
		float x = rect.left;
		float y = rect.top - mTextPaint.ascent();
		mTextPaint.setTextAlign(Paint.Align.LEFT);
		if ((flags & CENTER_HORIZONTAL) != 0) {
			mTextPaint.setTextAlign(Paint.Align.CENTER);
			x = rect.exactCenterX();
		}
		if ((flags & CENTER_VERTICAL) != 0) {
			y = rect.exactCenterY() - (mTextPaint.ascent() + mTextPaint.descent()) / 2;
		}
		mCanvas.drawText(text, x, y, mTextPaint);
	}
}
