/*
 * Set item drawn from a bitmap resource in the parent set's package. prepare loads the bitmap and
 * release unloads it, so paint works only between those two calls.
 */
package com.pj.vmt;

import android.graphics.Bitmap;
import android.graphics.Rect;

public class SetItemPlugin extends SetItemBase {
	
	private Bitmap mBitmap;
	private Rect mRect = new Rect();
	private int mBitmapId;
	
	public SetItemPlugin(SetPlugin parent) {
		super(parent);
	}

	public void paint(Painter painter, int w, int h) {
		boolean scaled = false;
		Bitmap bitmap = mBitmap;
		// Scales only down: a bitmap larger than the target in either dimension is scaled to
		// exactly w by h, so 200x100 into 150x150 becomes 150x150.
		if(w < mBitmap.getWidth() || h < mBitmap.getHeight()) {
			scaled = true;
			bitmap = Bitmap.createScaledBitmap(mBitmap, w, h, true);
		}
		mRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
		painter.drawBitmap(bitmap, mRect);
		// The scaled copy exists only for this draw; the loaded original is kept.
		if(scaled) {
			bitmap.recycle();
		}
		
	}
	
	/**
	 * Set bitmapId
	 */
	public void setBitmapId(int bitmapId) {
		mBitmapId = bitmapId;
	}
	
	public int getBitmapId() {
		return mBitmapId;
	}
	
	@Override
	public void prepare() {
		super.prepare();
		GlobalContent gc = GlobalContent.getInstance();
		mBitmap = gc.getBitmapLoader().loadBitmap(mParent.getPackageRes(), mBitmapId);
	}
	
	@Override
	public void release() {
		super.release();
		GlobalContent gc = GlobalContent.getInstance();
		gc.getBitmapLoader().unloadBitmap(mBitmap);
		mBitmap = null;
	}

}
