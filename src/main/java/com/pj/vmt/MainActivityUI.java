package com.pj.vmt;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

/**
 * The layout class for the main menu: a panel with the button that opens the sets screen.
 * 
 * @see MainActivity
 */ 
public class MainActivityUI extends BaseActivity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_main);

		findViewById(R.id.btn_main_sets).setOnTouchListener(new View.OnTouchListener()
		{
			public boolean onTouch(View v, MotionEvent event)
			{
				if (event.getAction() == MotionEvent.ACTION_UP)
				{
					startActivity(new Intent(MainActivityUI.this, SetsActivity.class));
				}
				return false;
			}
		});
	}
}
