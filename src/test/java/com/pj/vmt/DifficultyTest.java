/*
 * Checks the difficulty screen on Robolectric. With the default set chosen it lists three buttons.
 * Touching the third saves difficulty 3, starts GameActivity and gives Config the field sizes 8, 6
 * and 48, and Back finishes the screen. A second test reads Config with nothing saved and with
 * difficulty 7, which is not in the list.
 */
package com.pj.vmt;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DifficultyTest {

	@Test
	public void choosingADifficultyOpensTheGameWithItsField() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Host.selectSet("default");
		DifficultyActivity activity = Robolectric.buildActivity(DifficultyActivity.class).setup().get();
		LinearLayout container = (LinearLayout) activity.findViewById(R.id.difficultyContainer);
		assertEquals(3, container.getChildCount());
		// Index 2 is the last of the three buttons, the one the saved value 3 below belongs to.
		DifficultyButton hard = (DifficultyButton) container.getChildAt(2);

		Host.touch(hard);

		assertEquals(3, Config.getDifficulty(app));
		assertEquals(GameActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertEquals(8, Config.getCount_G(app));
		assertEquals(6, Config.getCount_L(app));
		assertEquals(48, Config.getLevel_Max(app));

		Host.touch(activity.findViewById(R.id.btn_difficulty_back));
		assertEquals(true, activity.isFinishing());
	}

	@Test
	public void aDifficultyNotInTheListHasNoField() {
		Application app = RuntimeEnvironment.getApplication();
		// Nothing saved yet gives 0, which is no difficulty.
		assertEquals(0, Config.getDifficulty(app));
		assertEquals(0, Config.getLevel_Max(app));
		assertEquals(0, Config.getCount_G(app, 7));
		assertEquals(0, Config.getCount_L(app, 7));
		// -1 is the index of a value absent from the difficulties list. Difficulty 1 still answers
		// its level maximum of 12.
		assertEquals(-1, Config.getIndexByValue(Config.getDifficulties(app), 7));
		assertEquals(12, Config.getLevel_Max(app, 1));
	}
}
