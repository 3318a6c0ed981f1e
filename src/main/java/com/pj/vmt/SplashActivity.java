/*
 * Splash screen that loads all sets on a worker thread and reselects the saved set if it is still
 * present, then opens the main screen. The worker posts to a main-thread handler after a delay
 * that tops loading time up to two seconds. The handler joins the worker and starts the main
 * screen unless the activity was destroyed in the meantime.
 */
package com.pj.vmt;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

public class SplashActivity extends Activity {
	private static final String THREAD_NAME = "SplashActivityThread";
	private static final int SPLASH_SHOW_TIME = 2000;
	private Handler mHandler;
	private Thread mThread;
	private boolean mStopped;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_splash);
		mStopped = false;
		mHandler = new Handler() {
			
			@Override
			public void handleMessage(Message msg) {
				boolean joining = true;
				while(joining) {
					try{
						mThread.join();
						joining = false;
					}
					catch (InterruptedException exc) {
						// An interrupt ends the wait, and the flow continues as if the join had
						// completed.
						break;
					}
				}
				mThread = null;
				// mStopped is set by onDestroy; in that case no navigation happens.
				if(!mStopped) {
					Intent intent = new Intent(SplashActivity.this, MainActivity.class);
					startActivity(intent);
					finish();
				}
			}
		};
		mThread = new Thread(new Runnable() {
			
			public void run() {
				SetManager setManager = GlobalContent.getInstance().getSetManager();
				long bTime = System.currentTimeMillis();
				setManager.load(SplashActivity.this);
				long eTime = System.currentTimeMillis();
				long dTime = eTime - bTime;
				SetBase set = setManager.getSetByPackageName(Config.getSetPackageName(SplashActivity.this));
				if(set != null) {
					setManager.setSelected(set);
				}
				// For example, loading in 500 ms delays the message by 1500 ms, while loading in
				// 2000 ms or more sends it at once.
				if(dTime < SPLASH_SHOW_TIME) {
					mHandler.sendEmptyMessageDelayed(0, SPLASH_SHOW_TIME - dTime);
				}
				else {
					mHandler.sendEmptyMessage(0);
				}
			}
		}, THREAD_NAME);
		mThread.start();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		mStopped = true;
	}
}
