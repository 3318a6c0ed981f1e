/*
 * Entry point for the sets screen; all behavior comes from the UI and lifecycle base classes.
 */
package com.pj.vmt;

import android.os.Bundle;

public class SetsActivity extends SetsActivityUI {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
}
