package com.pj.vmt;

import android.os.Bundle;

/**
 * The main activity.
 * 
 * @see GameActivity
 */ 
public class MainActivity extends MainActivityUI
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// Adds nothing. Setup is done in MainActivityUI.
		super.onCreate(savedInstanceState);
	}
}
