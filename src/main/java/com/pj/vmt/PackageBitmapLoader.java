package com.pj.vmt;

import android.content.res.Resources;
import android.graphics.Bitmap;

/**
 * Loads and unloads the bitmaps of a set's package through the SetManager.
 */
public class PackageBitmapLoader {

	public Bitmap loadBitmap(Resources res, int bitmapId) {
		return GlobalContent.getInstance().getSetManager().loadBitmap(res, bitmapId);
	}

	public void unloadBitmap(Bitmap bitmap) {
		GlobalContent.getInstance().getSetManager().unloadBitmap(bitmap);
	}
}
