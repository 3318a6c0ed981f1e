package com.pj.vmt;

import android.content.Context;

/**
 * A WindowBase that can show a TouchMeLabel over its content, as during a replay.
 */
public class PaintSurface extends WindowBase {
	private TouchMeLabel mTouchMeLabel;

	public PaintSurface(Context context, int w, int h) {
		super(context, w, h);
		mTouchMeLabel = new TouchMeLabel(this, context.getString(R.string.touch_me));
	}

	public void setPaintTouchMeLabel(boolean paint) {
		// Removed first, so the label is never painted twice.
		remPaintItem(mTouchMeLabel);
		if (paint) {
			addPaintItem(mTouchMeLabel);
		}
	}

	public void repaint() {
		invalidate();
	}
}
