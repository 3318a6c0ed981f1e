package com.pj.vmt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: the host's part. The sample plug-in set is installed, the launcher activity runs, and
 * the splash leads to the main menu.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

	@Test
	public void splashOpensTheMainMenu() throws Exception {
		Host.installSampleSet();
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

		Intent next = Host.waitForNextActivity(splash);
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		assertNotNull(main.findViewById(R.id.btn_main_sets));
		System.out.println("Started: SplashActivity, then MainActivity; sets read: "
				+ GlobalContent.getInstance().getSetManager().getSets().size());
	}
}
