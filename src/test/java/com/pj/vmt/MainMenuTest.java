/*
 * Checks that a tap on the main menu's sets button, a down then an up at 1, 1 through Host.touch,
 * leaves SetsActivity as the next activity started.
 */
package com.pj.vmt;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

	@Test
	public void buttonOpensTheSets() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

		Host.touch(main.findViewById(R.id.btn_main_sets));

		assertEquals(SetsActivity.class.getName(),
				shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}
}
