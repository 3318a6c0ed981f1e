/*
 * Sets screen that builds one tile per loaded set, each showing its preview. Tapping a tile saves
 * and selects that set, then opens the difficulty screen. The market button opens a store search
 * and falls back to a web search URL when no app handles the store link. init and release create
 * and tear down the tiles and their preview bitmaps.
 */
package com.pj.vmt;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;

public class SetsActivityUI extends SetsActivityLifeCycle {
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_sets);

		findViewById(R.id.btn_sets_back).setOnTouchListener(new View.OnTouchListener() {

			public boolean onTouch(View v, MotionEvent event) {
				// Acts only when the touch is released. Returning false leaves the event to the
				// view's normal handling.
				if(event.getAction() == MotionEvent.ACTION_UP) {
					finish();
				}
				return false;
			}
		});
		
		findViewById(R.id.btn_sets_market).setOnTouchListener(new View.OnTouchListener() {

			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction() == MotionEvent.ACTION_UP) {
					String url = getResources().getString(R.string.search_market);
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.setData( Uri.parse(url));
					boolean market_not_installed = false;
					try {
						SetsActivityUI.this.startActivity(intent);
					}
					catch(ActivityNotFoundException exc) {
						market_not_installed = true;
					}
					// When no app handles the store link, the web search URL is tried. If that
					// also fails, nothing happens.
					if(market_not_installed) {
						url = getResources().getString(R.string.search_http);
						intent = new Intent(Intent.ACTION_VIEW);
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						intent.setData( Uri.parse(url));
						try {
							SetsActivityUI.this.startActivity(intent);
						}
						catch(ActivityNotFoundException exc) {
							// open http requires a browser 
						}
					}
					
				}
				return false;
			}
		});
	}
	
	protected void init() {
		super.init();
		LinearLayout layout = (LinearLayout) findViewById(R.id.scrollerLayout);
		
		//Init sets
		final GlobalContent gc = GlobalContent.getInstance();
		final PackageBitmapLoader bitmapLoader = gc.getBitmapLoader();
		final SetManager setManager = gc.getSetManager();
		ArrayList<SetBase> sets = setManager.getSets();
		if(sets == null) return;

		int index = 0;
		for(SetBase set : sets) {
			SetViewUsual view = new SetViewUsual(this);
			view.setSet(set);
			view.setName(set.getName());
			// The preview comes from the shared bitmap loader, which release later asks to unload
			// it.
			view.setPreview(bitmapLoader.loadBitmap(set.getPackageRes(), set.getPreviewId()));
			view.setOnTouchListener(new View.OnTouchListener() {
				public boolean onTouch(View v, MotionEvent event) {
					if(event.getAction() == MotionEvent.ACTION_UP) {
						// Saves the choice to the config that the splash screen reads at the next
						// start. setSelected then releases any previous set and prepares this one.
						Config.setSetPackageName(SetsActivityUI.this, ((SetViewUsual)v).getSet());
						setManager.setSelected(((SetViewUsual)v).getSet());
						Intent intent = new Intent(SetsActivityUI.this, DifficultyActivity.class);
						startActivity(intent);
					}
					return false;
				}
			});
			layout.addView(view, index++);
		}
	}
	
	protected void release() {
		super.release();
		
		final GlobalContent gc = GlobalContent.getInstance();
		final PackageBitmapLoader bitmapLoader = gc.getBitmapLoader();

		LinearLayout layout = (LinearLayout) findViewById(R.id.scrollerLayout);
		int childCount = layout.getChildCount();
		for(int i=0; i < childCount; i++) {
			View view = layout.getChildAt(i);
			if(view instanceof SetViewUsual) {
				SetViewUsual set = (SetViewUsual) view;
				// Unloads each preview before the tile drops its reference to it.
				bitmapLoader.unloadBitmap(set.getPreview());
				set.destroy();
				view.setOnTouchListener(null);
			}
		}
		layout.removeViews(0, childCount - 1);
		layout.clearDisappearingChildren();
		layout.requestLayout();
		System.gc();
	}
}
