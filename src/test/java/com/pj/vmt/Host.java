package com.pj.vmt;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.time.Duration;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

/**
 * What a device does around the app in these tests.
 */
final class Host {
	static final String SAMPLE_SET = "com.pj.vmt.sampleset";

	/**
	 * Installs the sample plug-in set, which the build makes into its own apk, as a device would
	 * have it installed.
	 */
	static Resources installSampleSet() throws Exception {
		PackageManager packageManager = RuntimeEnvironment.getApplication().getPackageManager();
		ApplicationInfo info = new ApplicationInfo();
		info.packageName = SAMPLE_SET;
		info.sourceDir = new File(System.getProperty("sampleset.apk", "target/sampleset.apk")).getAbsolutePath();
		info.publicSourceDir = info.sourceDir;
		Resources res = packageManager.getResourcesForApplication(info);
		ShadowPackageManager.resources.put(SAMPLE_SET, res);
		PackageInfo packageInfo = new PackageInfo();
		packageInfo.packageName = SAMPLE_SET;
		packageInfo.applicationInfo = info;
		shadowOf(packageManager).installPackage(packageInfo);
		return res;
	}

	/**
	 * Reads the sets as the splash does and makes the one of the package current.
	 */
	static SetBase selectSet(String packageName) {
		Context context = RuntimeEnvironment.getApplication();
		SetManager setManager = GlobalContent.getInstance().getSetManager();
		setManager.load(context);
		SetBase set = setManager.getSetByPackageName(packageName);
		setManager.setSelected(set);
		return set;
	}

	/**
	 * Lets time pass on the main thread until the activity starts another one.
	 */
	static Intent waitForNextActivity(Activity activity) throws InterruptedException {
		for (int i = 0; i < 200; i++) {
			Intent next = shadowOf(activity).getNextStartedActivity();
			if (next != null) {
				return next;
			}
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
		throw new AssertionError(activity + " started nothing");
	}

	/**
	 * A finger put down on the view and lifted at x, y.
	 */
	static void touch(View view, float x, float y) {
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
	}

	static void touch(View view) {
		touch(view, 1, 1);
	}
}
