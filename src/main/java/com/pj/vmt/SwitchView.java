/*
 * Flipper with two fixed children: the select view at index 0 and the paint view at index 1.
 * Before showing either one, it tells the optional listener which view is about to appear.
 */
package com.pj.vmt;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ViewFlipper;

public class SwitchView extends ViewFlipper {
	private AboutToShowListener mListener;

	public SwitchView(Context context) {
		super(context);
	}

	public SwitchView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	void setSelectView() {
		if (mListener != null) {
			mListener.onAboutToShow(getChildAt(0));
		}
		setDisplayedChild(0);
	}

	void setPaintView() {
		if (mListener != null) {
			mListener.onAboutToShow(getChildAt(1));
		}
		setDisplayedChild(1);
	}

	void setAboutToShowListener(AboutToShowListener aboutToShowListener) {
		mListener = aboutToShowListener;
	}

	public interface AboutToShowListener {
		public void onAboutToShow(View view);
	}

}
