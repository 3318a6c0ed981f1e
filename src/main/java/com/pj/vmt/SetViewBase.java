/*
 * Button showing a set's preview bitmap centered over a bordered background. Subclasses draw on
 * top using the same centering.
 */
package com.pj.vmt;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

public class SetViewBase extends DTButton {
	private String mName;
	protected Bitmap mPreview;
	
	public SetViewBase(Context context) {
		super(context);
		init();
	}
	
	public void init() {	
		setBackgroundResource(R.drawable.border);
	}
	
	public void destroy() {
		mPreview = null;
		mName = null;
	}
	
	public void setPreview(Bitmap bitmap) {
		mPreview = bitmap;
	}
	
	public Bitmap getPreview() {
		return mPreview;
	}
	
	public void setName(String name) {
		mName = name;
	}
	
	public String getName() {
		return mName;
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if(mPreview != null) {
			// Halves the leftover space, so a 100 px wide view with a 60 px wide preview gives x =
			// 20. A larger preview gets a negative offset and is cropped.
			int x = (getWidth() - mPreview.getWidth()) / 2;
			int y = (getHeight() - mPreview.getHeight()) / 2;
			canvas.drawBitmap(mPreview, x, y, null);
		}
		// Draws the border again after the preview so the border stays on top.
		getBackground().draw(canvas);
	}
}
