package com.pj.vmt;

/**
 * Calls init() when the screen comes to the front and release() when it leaves it, so what
 * init() builds is built anew on each return.
 */
public class SetsActivityLifeCycle extends BaseActivity {

	@Override
	protected void onResume() {
		super.onResume();
		init();
	}

	@Override
	protected void onPause() {
		super.onPause();
		release();
	}

	protected void init() {
	}

	protected void release() {
	}
}
