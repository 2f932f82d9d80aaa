/*
 * Builds MainActivity through Robolectric's full lifecycle and checks the fresh profile held by
 * the CModel application. The second test clicks five menu buttons in turn and resolves each
 * started intent against the manifest. A button whose intent names no declared activity makes
 * resolveActivity give null, and the test then fails.
 */
package com.daldetia.countinglegend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The app starts on the main menu, and each menu button opens its screen. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

	@Test
	public void startsWithNewProfileAndMenuFragment() {
		// setup() runs create, start, postCreate, resume and visible, so the menu fragment is
		// attached and isVisible can hold.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertTrue(main.getApplication() instanceof CModel);
		assertEquals("Name", main.cModel.getPlayerName());
		assertEquals(100, main.cModel.getLegendScore());
		assertEquals(1, main.cModel.getNumCardShow());
		assertEquals(1, main.cModel.getNumDecks());
		assertTrue(main.mMainMenuFragment.isVisible());
		assertEquals(View.VISIBLE, main.findViewById(R.id.sign_in_button).getVisibility());
		assertNotNull(main.findViewById(R.id.show_leaderboards_button));
	}

	@Test
	public void menuButtonsOpenTheirScreens() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The two arrays are parallel: clicking buttons[i] must start screens[i].
		int[] buttons = {R.id.btn_Start, R.id.btn_Legend, R.id.btn_Option, R.id.btn_Help,
				R.id.btn_Unlock};
		Class<?>[] screens = {GameActivity.class, LegendActivity.class, OptionsActivity.class,
				HelpActivity.class, UnlockActivity.class};
		for (int i = 0; i < buttons.length; i++) {
			main.findViewById(buttons[i]).performClick();
			Intent intent = shadowOf(main).getNextStartedActivity();
			ResolveInfo info = main.getPackageManager().resolveActivity(intent, 0);
			assertEquals(screens[i].getName(), info.activityInfo.name);
			// Each target screen is also built from the very intent it was started with, then
			// paused and finished, so a screen that crashes on that intent fails the test.
			Activity screen = Robolectric.buildActivity(
					screens[i].asSubclass(Activity.class), intent).setup().pause().get();
			screen.finish();
		}
	}
}
