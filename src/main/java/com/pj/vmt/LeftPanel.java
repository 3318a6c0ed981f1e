package com.pj.vmt;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

/**
 * An external panel meant to be at the left side of the screen.
 * It supports transparency.
 * */
public class LeftPanel extends AnimatedPanel
{

	public LeftPanel(Context context)
	{
		super(context);

		init();
	}

	public LeftPanel(Context context, AttributeSet attrs)
	{
		super(context, attrs);

		init();
	}

	/**
	 * Sets the background drawable and color to the panel. External layout need not be 
	 * modified.
	 */ 
	private void init()
	{
		Drawable d = getContext().getResources().getDrawable(R.drawable.tube);
		
		// Alpha 125 out of 255, so the panel is roughly half transparent.
		d.setAlpha(125); //Lighter transparency
		setBackgroundDrawable(d);
	}
}
