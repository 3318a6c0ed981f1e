/*
 * Checks the sets screen and SetManager with the sample plug-in installed. The list shows
 * "default" then "Shapes" with the market button last, and touching a set saves its package and
 * starts DifficultyActivity. Loading twice still gives two sets, and a plug-in's items get their
 * drawables and sounds. Another test gives SetManager plug-in Resources that report one sound and
 * no preview. A last one checks that the market button opens the web search address when no market
 * app resolves.
 */
package com.pj.vmt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class SetsTest {

	/**
	 * Only SetViewUsual children count, which leaves out the market button.
	 */
	private static List<SetViewUsual> setViews(SetsActivity activity) {
		LinearLayout layout = (LinearLayout) activity.findViewById(R.id.scrollerLayout);
		List<SetViewUsual> views = new ArrayList<SetViewUsual>();
		for (int i = 0; i < layout.getChildCount(); i++) {
			if (layout.getChildAt(i) instanceof SetViewUsual) {
				views.add((SetViewUsual) layout.getChildAt(i));
			}
		}
		return views;
	}

	@Test
	public void choosingASetSavesItAndOpensTheDifficulties() throws Exception {
		Host.installSampleSet();
		Application app = RuntimeEnvironment.getApplication();
		SetManager setManager = GlobalContent.getInstance().getSetManager();
		setManager.load(app);
		ActivityController<SetsActivity> controller = Robolectric.buildActivity(SetsActivity.class).setup();
		// Leaving the screen and coming back builds the list anew, once.
		controller.pause().resume();
		SetsActivity activity = controller.get();

		List<SetViewUsual> views = setViews(activity);
		// A list built again on top of the first would give four views here.
		assertEquals(2, views.size());
		assertEquals("default", views.get(0).getName());
		assertEquals("Shapes", views.get(1).getName());
		LinearLayout layout = (LinearLayout) activity.findViewById(R.id.scrollerLayout);
		// The market button stays the layout's last child, after the sets.
		assertEquals(R.id.btn_sets_market, layout.getChildAt(layout.getChildCount() - 1).getId());

		Host.touch(views.get(1));

		assertEquals(Host.SAMPLE_SET, Config.getSetPackageName(app));
		assertSame(views.get(1).getSet(), setManager.getCurrentSet());
		assertEquals(DifficultyActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

		Host.touch(activity.findViewById(R.id.btn_sets_back));
		assertEquals(true, activity.isFinishing());
	}

	@Test
	public void readsThePluginSetAndSkipsAPackageWithoutName() throws Exception {
		Resources res = Host.installSampleSet();
		SetManager setManager = GlobalContent.getInstance().getSetManager();

		setManager.load(RuntimeEnvironment.getApplication());
		// The second load must not add the sets again.
		setManager.load(RuntimeEnvironment.getApplication());

		// This app's own package matches too, but has no set name.
		ArrayList<SetBase> sets = setManager.getSets();
		assertEquals(2, sets.size());
		SetPlugin set = (SetPlugin) setManager.getSetByPackageName(Host.SAMPLE_SET);
		assertEquals("Shapes", set.getName());
		assertSame(res, set.getPackageRes());
		assertEquals(res.getIdentifier("set_preview", "drawable", Host.SAMPLE_SET), set.getPreviewId());
		assertEquals(res.getIdentifier("set_background", "drawable", Host.SAMPLE_SET), set.getBackgroundId());
		Map<String, SetItemPlugin> items = new HashMap<String, SetItemPlugin>();
		// 100 draws at difficulty 0, keyed by name so repeats collapse, are expected to meet both
		// items of the sample set.
		for (int i = 0; i < 100; i++) {
			SetItemPlugin item = (SetItemPlugin) set.getRandomItem(0);
			items.put(item.getName(), item);
		}
		assertEquals(2, items.size());
		// Each item's sound stands at the same place in the sounds array.
		SetItemPlugin square = items.get("item_square");
		assertEquals(res.getIdentifier("item_square", "drawable", Host.SAMPLE_SET), square.getBitmapId());
		assertEquals(res.getIdentifier("sound_low", "raw", Host.SAMPLE_SET), square.getSoundId());
		assertEquals(res.getIdentifier("sound_high", "raw", Host.SAMPLE_SET),
				items.get("item_triangle").getSoundId());
	}

	@Test
	public void listsAPluginWithFewerSoundsThanItemsAndNoPreview() throws Exception {
		Resources res = Host.installSampleSet();
		// The id of the sample set's sounds array, which the replacement Resources below shorten.
		final int sounds = res.getIdentifier("set_sounds", "array", Host.SAMPLE_SET);
		// The sample set as a plug-in that has one sound for its two items and no preview.
		ShadowPackageManager.resources.put(Host.SAMPLE_SET,
				new Resources(res.getAssets(), res.getDisplayMetrics(), res.getConfiguration()) {
					@Override
					public String[] getStringArray(int id) {
						// Only the sounds array is cut, to one entry, so the second item has no
						// sound at its place.
						return id == sounds ? new String[] {"sound_low"} : super.getStringArray(id);
					}

					@Override
					public int getIdentifier(String name, String type, String packageName) {
						// getIdentifier answers 0 for a name it can't find, so the plug-in seems
						// to have no preview.
						return name.equals("set_preview") ? 0 : super.getIdentifier(name, type, packageName);
					}
				});
		// Loaded after the swap, so the sets are read through the patched Resources.
		GlobalContent.getInstance().getSetManager().load(RuntimeEnvironment.getApplication());
		ActivityController<SetsActivity> controller = Robolectric.buildActivity(SetsActivity.class).setup();

		SetViewUsual view = setViews(controller.get()).get(1);
		assertEquals("Shapes", view.getName());
		// Drawing the view without a preview must not throw; the test has no other check here.
		view.draw(new Canvas(Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888)));
		// Pausing runs release(), so that path also runs with the shortened set.
		controller.pause();
	}

	@Test
	public void marketSearchFallsBackToTheWeb() {
		Application app = RuntimeEnvironment.getApplication();
		GlobalContent.getInstance().getSetManager().load(app);
		// With this on, starting an intent that no activity resolves throws, so the market intent
		// fails and the button has to fall back.
		shadowOf(app).checkActivities(true);
		// A browser, but no market app.
		Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse(app.getString(R.string.search_http)));
		shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, new ResolveInfo());
		SetsActivity activity = Robolectric.buildActivity(SetsActivity.class).setup().get();

		Host.touch(activity.findViewById(R.id.btn_sets_market));

		Intent started = shadowOf(activity).getNextStartedActivity();
		// The fallback opens the web search address.
		assertEquals(app.getString(R.string.search_http), started.getDataString());
	}
}
