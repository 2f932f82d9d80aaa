/*
 * Drives MainActivity's Play games flow under Robolectric: sign-in by button, by auto sign-in and
 * by a resolved connection failure. It also checks the achievements and scores sent, the dialogs
 * shown when not signed in, and the ad banners of GameActivity and LegendActivity.
 * Games.Achievements.unlocked and Games.Leaderboards.scores record each unlock and each submitted
 * score as static state, and newProfile clears them and resets the shared CModel before every
 * test. Most tests idle the main looper after starting or signing in, so that work posted to it
 * runs before the assertions.
 */
package com.daldetia.countinglegend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.games.Games;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashSet;

/** Play games sign-in, uploads and screens through the stand-ins, and the ad banners. */
@RunWith(RobolectricTestRunner.class)
public class GamesTest {
	CModel cModel;

	@Before
	public void newProfile() {
		// Both collections are static and outlive a test, so without this unlocks from an earlier
		// test would leak into the exact set comparisons.
		Games.Achievements.unlocked.clear();
		Games.Leaderboards.scores.clear();
		// The application is the CModel that all activities share; init(false) returns it to the
		// starting profile that each test builds on.
		cModel = (CModel) RuntimeEnvironment.getApplication();
		cModel.init(false);
	}

	MainActivity startMain() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Runs work posted during setup before the test looks at the screen.
		shadowOf(Looper.getMainLooper()).idle();
		return main;
	}

	String dialogText() {
		// Reads the message of the latest alert dialog Robolectric has recorded.
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	@Test
	public void signInButtonConnectsAndHides() {
		MainActivity main = startMain();
		assertEquals(View.VISIBLE, main.findViewById(R.id.sign_in_button).getVisibility());
		main.findViewById(R.id.sign_in_button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.GONE, main.findViewById(R.id.sign_in_button).getVisibility());
		// A button sign-in with upload left off submits no scores; the upload tests below first
		// call setUploadInfoGoogle(true).
		assertTrue(Games.Leaderboards.scores.isEmpty());
	}

	@Test
	public void autoSignInPushesProgressWithToastOnce() {
		cModel.setGoogleAutoSignIn(true);
		cModel.setUploadInfoGoogle(true);
		cModel.setLegendScoreVar(3000);
		cModel.setScorePeak(3200);
		cModel.setScoreBestRound(321);
		cModel.setUnlockCardCell(5);
		for (int i = 0; i < 10; i++) cModel.increaseCountCorrect();
		cModel.setTimeArrayCell(9.8765, 0, 0);
		// The profile is saved before MainActivity is built, so the later create-only activity can
		// find the same values in the save.
		cModel.SerIOWrite();
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.GONE, controller.get().findViewById(R.id.sign_in_button).getVisibility());
		// The three unlocks match the data set above: card cell 5 is dealer mode, ten correct
		// counts give the 10-times achievement, and the 9.8765 s time gives the under-10-seconds
		// one.
		assertEquals(new HashSet<String>(Arrays.asList("achievement_unlock_dealer_mode",
				"achievement_count_correctly_10_times", "achievement_less_than_10_seconds")),
				Games.Achievements.unlocked);
		assertEquals(7, Games.Leaderboards.scores.size());
		// The legend score sent is 100 + 3000 = 3100, as setLegendScoreVar adds to the starting
		// 100.
		assertEquals(3100L, (long) Games.Leaderboards.scores.get("leaderboard_legend_score"));
		assertEquals(3200L, (long) Games.Leaderboards.scores.get("leaderboard_legend_score_peak"));
		assertEquals(321L, (long) Games.Leaderboards.scores.get("leaderboard_best_round_score"));
		// Times are sent in milliseconds: 9.8765 s goes as 9876, and the untouched 8-deck slot's
		// 999 s goes as 999000.
		assertEquals(9876L, (long) Games.Leaderboards.scores.get("leaderboard_best_elapsed_time__1_deck"));
		assertEquals(999000L, (long) Games.Leaderboards.scores.get("leaderboard_best_elapsed_time__8_decks"));
		assertEquals(1, ShadowToast.shownToastCount());
		assertEquals(cModel.getString(R.string.your_progress_will_be_uploaded), ShadowToast.getTextOfLatestToast());

		// A stop and start of the same activity must not show the upload toast again, so the count
		// stays at 1.
		controller.pause().stop().start();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, ShadowToast.shownToastCount());
		// An activity that has only been created already holds the saved progress in its outbox,
		// so the outbox is filled before any connection.
		MainActivity later = Robolectric.buildActivity(MainActivity.class).create().get();
		assertEquals(3100L, later.mOutbox.mLegendScore);
		assertEquals(9.8765, later.mOutbox.mTime1d, 0);
	}

	@Test
	public void noAdsAchievementFollowsTheNoAdsUnlock() {
		cModel.setUploadInfoGoogle(true);
		cModel.setUnlockAd(true);
		// One hundred correct counts unlock both the 10-times and 100-times achievements in one
		// go; no dealer-mode unlock is expected, as no card cell was set.
		for (int i = 0; i < 100; i++) cModel.increaseCountCorrect();
		cModel.SerIOWrite();
		MainActivity main = startMain();
		main.onSignInButtonClicked();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(new HashSet<String>(Arrays.asList("achievement_unlock_no_ads_banner",
				"achievement_count_correctly_10_times", "achievement_count_correctly_100_times")),
				Games.Achievements.unlocked);
	}

	@Test
	public void achievementsAndLeaderboardsNeedSignIn() {
		MainActivity main = startMain();
		main.findViewById(R.id.show_achievements_button).performClick();
		assertEquals(main.getString(R.string.achievements_not_available), dialogText());
		main.findViewById(R.id.show_leaderboards_button).performClick();
		assertEquals(main.getString(R.string.leaderboards_not_available), dialogText());
		// Neither refused request started an activity.
		assertNull(shadowOf(main).getNextStartedActivity());

		main.onSignInButtonClicked();
		shadowOf(Looper.getMainLooper()).idle();
		main.findViewById(R.id.show_achievements_button).performClick();
		// Only the actions are compared, as the expected intents come from getAchievementsIntent
		// and getAllLeaderboardsIntent called with a null client.
		assertEquals(Games.Achievements.getAchievementsIntent(null).getAction(),
				shadowOf(main).getNextStartedActivity().getAction());
		main.findViewById(R.id.show_leaderboards_button).performClick();
		assertEquals(Games.Leaderboards.getAllLeaderboardsIntent(null).getAction(),
				shadowOf(main).getNextStartedActivity().getAction());
	}

	@Test
	public void connectionFailureIsResolvedOrReported() {
		MainActivity main = startMain();
		// A ConnectionResult with no PendingIntent has no resolution, so the failure ends in the
		// signin_other_error dialog.
		main.onConnectionFailed(new ConnectionResult(null));
		assertEquals(main.getString(R.string.signin_other_error), dialogText());
		// Clears the recorded dialog so the null check below sees only what the second failure
		// does.
		ShadowAlertDialog.reset();
		// After a sign-in press, a failure that carries a PendingIntent starts it for result with
		// request code 9001 and shows no dialog.
		main.onSignInButtonClicked();
		Intent signIn = new Intent("sign.in.resolution");
		main.onConnectionFailed(new ConnectionResult(
				PendingIntent.getActivity(main, 0, signIn, PendingIntent.FLAG_IMMUTABLE)));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals(9001, shadowOf(main).getNextStartedActivityForResult().requestCode);
	}

	@Test
	public void signInResultReconnectsAndAllowsANewResolution() {
		MainActivity main = startMain();
		ConnectionResult failure = new ConnectionResult(PendingIntent.getActivity(main, 0,
				new Intent("sign.in.resolution"), PendingIntent.FLAG_IMMUTABLE));
		main.onConnectionFailed(failure);
		// Sending RESULT_OK back for the resolution's own intent makes MainActivity connect, after
		// which the sign-in button is gone.
		Intent resolution = shadowOf(main).getNextStartedActivityForResult().intent;
		shadowOf(main).receiveResult(resolution, Activity.RESULT_OK, null);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.GONE, main.findViewById(R.id.sign_in_button).getVisibility());
		// A second press and the same failure start the resolution again, so an earlier finished
		// resolution does not block a new one.
		main.onSignInButtonClicked();
		main.onConnectionFailed(failure);
		assertEquals(9001, shadowOf(main).getNextStartedActivityForResult().requestCode);
	}

	@Test
	public void bannersLoadUntilNoAdsUnlock() {
		ActivityController<GameActivity> game = Robolectric.buildActivity(GameActivity.class).setup();
		shadowOf(Looper.getMainLooper()).idle();
		View banner = game.get().adView;
		// The banner is a TextView reading "Ad" with id 74565, and the game view's BELOW rule
		// names that id, so the board is laid out under the banner.
		assertEquals("Ad", ((android.widget.TextView) banner).getText().toString());
		assertEquals(74565, banner.getId());
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) game.get().gameView.getLayoutParams();
		assertEquals(74565, params.getRules()[RelativeLayout.BELOW]);
		game.pause().destroy();
		LegendActivity legend = Robolectric.buildActivity(LegendActivity.class).setup().get();
		assertEquals("Ad", ScreensTest.text(legend, R.id.adView_legend));

		// With the no-ads unlock set, GameActivity builds no banner at all, while LegendActivity
		// keeps its adView_legend view but leaves it empty.
		cModel.setUnlockAd(true);
		game = Robolectric.buildActivity(GameActivity.class).setup();
		assertNull(game.get().adView);
		game.pause().destroy();
		legend = Robolectric.buildActivity(LegendActivity.class).setup().get();
		assertEquals("", ScreensTest.text(legend, R.id.adView_legend));
	}
}
