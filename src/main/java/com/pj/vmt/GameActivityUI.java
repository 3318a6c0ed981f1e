package com.pj.vmt;

import android.os.Bundle;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.ads.AdView;

/**
 * The layout class for the game Activity. It inflates the layout and does
 * not manage the play. It allows to override the UI events like next button, replay
 * buttons etc.
 * Also the visual representation of field is managed here.
 * 
 * @see Field
 * @see GameActivity
 * */
public class GameActivityUI extends GameActivityLifeCycle
{	

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The layout must be inflated before the findViewById calls below.
		setContentView(R.layout.layout_game);

		Display d = getWindowManager().getDefaultDisplay();
		// The field is sized from the whole display, not from its parent view.
		mField = new Field(this, d.getWidth(), d.getHeight());
		
		mField.setKeepScreenOn(true);
		
		mAnimator = (SwitchView)findViewById(R.id.viewFlipper);
	  	// The field is shown inside the SwitchView that the game switches between paint and select
	  	// views.
	  	mAnimator.addView(mField);

		mLabelTV = (TextView)findViewById(R.id.tv_game_label);
		mNextBtn = (DTButton)findViewById(R.id.nextBtn);
		mMenuBtn = (DTButton)findViewById(R.id.menuBtn);
		mReplayBtn = (DTButton)findViewById(R.id.replayBtn);
		mHideBox = (LinearLayout)findViewById(R.id.hideBox);

		mHideBox.setVisibility(View.INVISIBLE);
		
		mNextBtn.setOnTouchListener(new NextBtnListener());
		mReplayBtn.setOnTouchListener(new ReplayBtnListener());
		mMenuBtn.setOnTouchListener(new MenuBtnListener());

		mAdmob = (AdView)findViewById(R.id.adView);
		
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		mAdmob.destroy();
		mField.destroy();
	}
	
	/**
	 * Empty hooks for subclasses. GameActivity overrides the next and replay ones.
	 */
	protected void onNextBtnClicked()
	{
		//Does nothing
	}
	
	protected void onReplayBtnClicked()
	{
		//Does nothing
	}
	
	protected void onPaintViewClicked(int x, int y)
	{
		//Does nothing
	}
	
	private class NextBtnListener implements View.OnTouchListener
	{
		public boolean onTouch(View v, MotionEvent event)
		{
			if (event.getAction() == MotionEvent.ACTION_UP)
			{
				onNextBtnClicked();
			}

         // Returns false so the button's own touch handling still runs.
         return false;
     }
	}
	
	private class ReplayBtnListener implements View.OnTouchListener
	{
		public boolean onTouch(View v, MotionEvent event)
		{
			if (event.getAction() == MotionEvent.ACTION_UP)
			{
				onReplayBtnClicked();
			}

         return false;
     }
	}
	
	/**
	 * Simply exits the current activity
	 */
	private class MenuBtnListener implements View.OnTouchListener
	{
		public boolean onTouch(View v, MotionEvent event)
		{
			if (event.getAction() == MotionEvent.ACTION_UP)
			{
				finish(); //Simply exit to the previous menu
			}

         return false;
     }
	}
	
	protected Field mField;
	protected SwitchView mAnimator;
	protected TextView mLabelTV;
	protected DTButton mNextBtn;
	protected DTButton mMenuBtn;
	protected DTButton mReplayBtn;
	protected LinearLayout mHideBox;
	protected AdView mAdmob;

}
