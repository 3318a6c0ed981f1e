package com.pj.vmt;

import android.app.Activity;
import android.app.Application;

import java.util.ArrayList;

/**
 * Creates the GlobalContent and starts its services; hands each lifecycle step that BaseActivity
 * reports on to the listeners.
 */
public class MyApplication extends Application {

	public interface OnActivityLifeCycleListener {
		void onActivityAction(Activity activity, int event);
	}

	private ArrayList<OnActivityLifeCycleListener> mListeners = new ArrayList<OnActivityLifeCycleListener>();

	@Override
	public void onCreate() {
		super.onCreate();
		GlobalContent.createInstance(this);
		GlobalContent gc = GlobalContent.getInstance();
		gc.getAudioPlayer().init();
		gc.getSoundService().init();
		gc.getSetManager().attachToActivityLifeCycle();
	}

	public void addOnActivityLifeCycleListener(OnActivityLifeCycleListener listener) {
		mListeners.add(listener);
	}

	/**
	 * @param event The code that BaseActivity gives the step.
	 */
	public void activityAction(Activity activity, int event) {
		for (OnActivityLifeCycleListener listener : mListeners) {
			listener.onActivityAction(activity, event);
		}
	}
}
