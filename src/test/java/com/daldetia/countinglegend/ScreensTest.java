/*
 * Runs the training screens end to end under Robolectric against the shared CModel, which is reset
 * before each test. GameView is observed by handing its cDraw a recording Canvas, which keeps each
 * text and turns each card bitmap's source rectangle back into a card number. playRound clicks the
 * view until it starts the input screen. The result helper sets up the end of a round directly in
 * the model, so the scoring, saving, unlock and best-time rules can be checked with exact numbers.
 * Other tests cover the input, legend, options and unlock screens and the save file.
 */
package com.daldetia.countinglegend;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.SystemClock;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.ObjectInputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** A training round, its result and the other screens, driven as a player would. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
	CModel cModel;

	@Before
	public void newProfile() {
		cModel = (CModel) RuntimeEnvironment.getApplication();
		cModel.init(false);
	}

	/** Records what GameView draws: its texts, and the card numbers it shows. */
	static class Screen extends Canvas {
		/**
		 * One entry per drawText call, in draw order.
		 */
		List<String> texts = new ArrayList<String>();
		/**
		 * One card number, 1 to 13, per drawBitmap call.
		 */
		List<Integer> cards = new ArrayList<Integer>();

		Screen() {
			// The bitmap only gives the canvas a surface; both overrides record instead of
			// drawing.
			super(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));
		}

		@Override
		public void drawText(String text, float x, float y, Paint paint) {
			texts.add(text);
		}

		@Override
		public void drawBitmap(Bitmap sheet, Rect src, Rect dst, Paint paint) {
			// The sheet has 13 equal columns, one per number, so the column of src.left gives the
			// number: on a 1300-pixel sheet each column is 100 wide, and a left edge of 400 maps
			// to 400 / 100 + 1 = 5.
			cards.add(src.left / (sheet.getWidth() / 13) + 1);
		}

		/**
		 * The prefix "Cards Left: " is 12 characters long; -1 means no such text was drawn.
		 */
		int cardsLeft() {
			for (String text : texts)
				if (text.startsWith("Cards Left: ")) return Integer.parseInt(text.substring(12));
			return -1;
		}
	}

	static Screen draw(GameActivity game) {
		Screen screen = new Screen();
		game.gameView.cDraw(screen);
		return screen;
	}

	/** Clicks through a round; returns the cards shown by each click. */
	static List<List<Integer>> playRound(GameActivity game) {
		List<List<Integer>> deals = new ArrayList<List<Integer>>();
		// Each click must deal exactly the cards it shows: the new count has to equal the old
		// count minus the cards drawn.
		int left = draw(game).cardsLeft();
		while (true) {
			game.gameView.performClick();
			// The round ends when a click starts the input screen instead of dealing, and that
			// click adds nothing to deals.
			Intent next = shadowOf(game).getNextStartedActivity();
			if (next != null) {
				assertEquals("android.intent.action.Input", next.getAction());
				return deals;
			}
			Screen screen = draw(game);
			assertEquals(left - screen.cards.size(), screen.cardsLeft());
			left = screen.cardsLeft();
			deals.add(screen.cards);
		}
	}

	@Test
	public void roundDealsChosenCardsAndKeepsSomeBack() {
		// Index 2 shows three cards per click, the count shown being the index plus one.
		cModel.setCardIndex(2);
		ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class).setup();
		assertEquals(52, draw(controller.get()).cardsLeft());
		List<List<Integer>> deals = playRound(controller.get());
		for (List<Integer> deal : deals) assertEquals(3, deal.size());
		int kept = cModel.getTheDeck().GetNumCards();
		// The round stops with 1 to 4 cards left in the deck, kept back from the player's count.
		assertTrue(kept >= 1 && kept <= 4);
		assertTrue(cModel.isResultState());
		controller.pause().destroy();
	}

	@Test
	public void dealerModeDealsHandsThatHitSoft17() {
		// Card index 5 is dealer mode, and deck index 1 means two decks.
		cModel.setCardIndex(5);
		cModel.setDeckIndex(1);
		ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class).setup();
		List<List<Integer>> deals = playRound(controller.get());
		for (List<Integer> deal : deals.subList(0, deals.size() - 1)) {
			Player dealer = new Player(0, "Dealer");
			for (int number : deal) {
				// Replays each deal into a dealer hand. A card may only come while the hand has
				// fewer than two cards, is under 17 or is a soft 17, and the finished hand must be
				// a hard 17 or more.
				assertTrue(dealer.getNumCards() < 2 || dealer.getHandSum() < 17 || dealer.isSoft17());
				dealer.addCard(new Card(Card.Suit.Clubs, number));
			}
			assertTrue(dealer.getHandSum() >= 17 && !dealer.isSoft17());
		}
		controller.pause().destroy();
	}

	@Test
	public void inputStoresChoiceAndOpensResult() {
		InputActivity input = Robolectric.buildActivity(InputActivity.class).setup().get();
		input.findViewById(R.id.btn_inputNext).performClick();
		// With no radio button checked the stored answer is 0.
		assertEquals(0, cModel.getCountInput());
		assertEquals("android.intent.action.Game", shadowOf(input).getNextStartedActivity().getAction());
		((RadioButton) input.findViewById(R.id.radioBtnInputN3)).setChecked(true);
		input.findViewById(R.id.btn_inputNext).performClick();
		assertEquals(-3, cModel.getCountInput());
		assertEquals("android.intent.action.Game", shadowOf(input).getNextStartedActivity().getAction());
	}

	/** Ends a round with a 2 and a 3 kept back (correct answer -2), answered after millis. */
	ActivityController<GameActivity> result(int answer, long millis) {
		Deck deck = new Deck();
		// A full deck's count sums to 0, so with a 2 and a 3 (each +1) kept back the dealt cards
		// sum to 0 - 2 = -2.
		deck.addCard(0, 2);
		deck.addCard(1, 3);
		cModel.setTheDeck(deck);
		cModel.setResultState(true);
		// The app's System.currentTimeMillis() is Robolectric's clock (instrumentedPackages).
		cModel.setStartTime(SystemClock.uptimeMillis());
		ShadowSystemClock.advanceBy(Duration.ofMillis(millis));
		cModel.setCountInput(answer);
		// Building GameActivity with resultState already true scores the round during setup,
		// before any click.
		return Robolectric.buildActivity(GameActivity.class).setup();
	}

	@Test
	public void rightAnswerScoresSavesAndLeadsToLegend() throws Exception {
		ActivityController<GameActivity> controller = result(-2, 13000);
		GameActivity game = controller.get();
		// 10 base points x 1 x 1 x (52 / 13 s)
		assertEquals(140, cModel.getLegendScore());
		// The starting 100 plus the round's 40 gives 140, which is also the new peak.
		assertEquals(140, cModel.getScorePeak());
		assertEquals(40, cModel.getScoreBestRound());
		assertEquals(1, cModel.getCountCorrect());
		// The right answer stores its 13 s time in slot [0][0].
		assertEquals(13.0, cModel.getTimeArray()[0][0], 0);
		assertTrue(draw(game).texts.contains("Your answer: -2   Correct answer: -2"));
		assertEquals(140, saved().legendScore);

		// The first click moves from the answer screen to the points message; the second opens the
		// legend screen and clears resultState.
		game.gameView.performClick();
		assertTrue(draw(game).texts.contains("Correct!  Earned 40 legend score!"));
		assertEquals(null, shadowOf(game).getNextStartedActivity());
		game.gameView.performClick();
		assertEquals("android.intent.action.Legend", shadowOf(game).getNextStartedActivity().getAction());
		assertFalse(cModel.isResultState());
		controller.pause().destroy();

		// 520 / 600 s truncates to 0 points, and the answer is still right.
		controller = result(-2, 600000);
		controller.get().gameView.performClick();
		assertTrue(draw(controller.get()).texts.contains("Correct!  Earned 0 legend score!"));
		controller.pause().destroy();
	}

	@Test
	public void wrongAnswerLosesPointsButNeverBelowZero() {
		result(0, 13000).pause().destroy();
		// Each wrong answer takes 40 points off: 100, 60, 20, then 0 rather than -20. The peak
		// stays 100, no time is stored and nothing is counted correct.
		assertEquals(60, cModel.getLegendScore());
		assertEquals(100, cModel.getScorePeak());
		assertEquals(0, cModel.getScoreBestRound());
		assertEquals(0, cModel.getCountCorrect());
		assertEquals(999.0, cModel.getTimeArray()[0][0], 0);
		result(0, 13000).pause().destroy();
		assertEquals(20, cModel.getLegendScore());
		result(0, 13000).pause().destroy();
		assertEquals(0, cModel.getLegendScore());
	}

	@Test
	public void newPeakUnlocksWhatItReaches() {
		// 100 + 710 = 810 plus the round's 40 gives a peak of 850, which unlocks card cells 0 to 3
		// and every deck but not cell 5 or no-ads. Later, 100 + 4960 + 40 = 5100 unlocks both.
		cModel.setLegendScoreVar(710);
		result(-2, 13000).pause().destroy();
		assertEquals(850, cModel.getScorePeak());
		assertArrayEquals(new boolean[] {true, true, true, true, false, false}, cModel.getUnlockCard());
		assertArrayEquals(new boolean[] {true, true, true, true}, cModel.getUnlockDeck());
		assertFalse(cModel.isUnlockAd());
		cModel.setLegendScoreVar(4960);
		result(-2, 13000).pause().destroy();
		assertTrue(cModel.getUnlockCard()[5]);
		assertTrue(cModel.isUnlockAd());
	}

	@Test
	public void bestTimesKeepFiveInOrderAndTiesStayOut() {
		// All five slots start full; 13.4 s enters third and pushes 25 out, while 20 s only ties
		// the fifth time and stays out.
		double[] times = {10, 12, 15, 20, 25};
		for (int i = 0; i < 5; i++) cModel.setTimeArrayCell(times[i], i, 0);
		result(-2, 13400).pause().destroy();
		result(-2, 20000).pause().destroy();
		double[] best = new double[5];
		for (int i = 0; i < 5; i++) best[i] = cModel.getTimeArray()[i][0];
		assertArrayEquals(new double[] {10, 12, 13.4, 15, 20}, best, 1e-9);
		// The other column keeps its 999, so only the column for this round's deck count changed.
		assertEquals(999.0, cModel.getTimeArray()[0][1], 0);
	}

	@Test
	public void correctCountStopsAt100AndShowsAs100Plus() {
		// 99 plus two right rounds stops at 100, which shows as "100+".
		for (int i = 0; i < 99; i++) cModel.increaseCountCorrect();
		assertEquals("99", cModel.getCorrectCountsStr());
		result(-2, 13000).pause().destroy();
		result(-2, 13000).pause().destroy();
		assertEquals(100, cModel.getCountCorrect());
		assertEquals("100+", cModel.getCorrectCountsStr());
	}

	@Test
	public void legendShowsProfileAndStartsNewRound() {
		cModel.setPlayerName("Ann");
		// The legend shows 100 + 1134 = 1,234 with a grouping comma and times with two decimals,
		// so an unset time reads 999.00.
		cModel.setLegendScoreVar(1134);
		cModel.setScoreBestRound(312);
		cModel.setTimeArrayCell(13.4, 0, 2);
		LegendActivity legend = Robolectric.buildActivity(LegendActivity.class).setup().get();
		assertEquals("Ann", text(legend, R.id.txt_legendName));
		assertEquals("1,234", text(legend, R.id.txt_legendScore));
		assertEquals("1,234", text(legend, R.id.txt_scorePeak));
		assertEquals("312", text(legend, R.id.txt_bestRound));
		assertEquals("0", text(legend, R.id.txt_correctCounts));
		assertEquals("1", text(legend, 200));
		assertEquals("13.40", text(legend, 500));
		assertEquals("999.00", text(legend, 604));
		legend.findViewById(R.id.btn_legendNext).performClick();
		assertEquals("android.intent.action.Game", shadowOf(legend).getNextStartedActivity().getAction());
	}

	SerIO saved() throws Exception {
		// Reads back the SerIO object that CModel writes to CL_save.ser, so a test can check that
		// a change reached the file.
		ObjectInputStream in = new ObjectInputStream(cModel.openFileInput("CL_save.ser"));
		SerIO saved = (SerIO) in.readObject();
		in.close();
		return saved;
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void optionsChangeModelAndSaveAtOnce() throws Exception {
		OptionsActivity options = Robolectric.buildActivity(OptionsActivity.class).setup().get();
		assertTrue(((RadioButton) options.findViewById(R.id.radioBtn_card1)).isChecked());
		// Card 3 and deck 4 start disabled, as a new profile has not unlocked them.
		assertFalse(options.findViewById(R.id.radioBtn_card3).isEnabled());
		assertFalse(options.findViewById(R.id.radioBtn_deck4).isEnabled());
		((EditText) options.findViewById(R.id.txtplayerName)).setText("Bo");
		((RadioButton) options.findViewById(R.id.radioBtn_card2)).setChecked(true);
		((RadioButton) options.findViewById(R.id.radioBtn_deck2)).setChecked(true);
		// Each click turns its checkbox on; both flags read true from the file without any other
		// save call.
		options.findViewById(R.id.google_auto_signin).performClick();
		options.findViewById(R.id.upload_info).performClick();
		assertTrue(((CheckBox) options.findViewById(R.id.upload_info)).isChecked());
		assertEquals(2, cModel.getNumCardShow());
		assertEquals(2, cModel.getNumDecks());
		SerIO saved = saved();
		assertEquals("Bo", saved.playerName);
		// Indexes are saved 0-based: the second card and deck buttons are stored as 1 and read
		// back as counts of 2.
		assertEquals(1, saved.numCardIndex);
		assertEquals(1, saved.numDeckIndex);
		assertTrue(saved.googleAutoSignIn && saved.uploadInfoGoogle);
		options.findViewById(R.id.btn_optionNext).performClick();
		assertEquals("android.intent.action.Game", shadowOf(options).getNextStartedActivity().getAction());
	}

	@Test
	public void unlockShowsThresholdsAndState() {
		cModel.setUnlockCardCell(2);
		UnlockActivity unlock = Robolectric.buildActivity(UnlockActivity.class).setup().get();
		// The first column shows the unlock score and the second the state; with card cell 2
		// unlocked, its row reads Unlocked.
		assertEquals("150", text(unlock, R.id.txtUnlock21));
		assertEquals("Unlocked", text(unlock, R.id.txtUnlock22));
		assertEquals("3000", text(unlock, R.id.txtUnlock51));
		assertEquals("Locked", text(unlock, R.id.txtUnlock52));
		assertEquals("750", text(unlock, R.id.txtUnlock91));
		assertEquals("5000", text(unlock, R.id.txtUnlockA1));
		assertEquals("Locked", text(unlock, R.id.txtUnlockA2));
	}

	@Test
	public void profileSurvivesRestart() {
		cModel.setPlayerName("Cy");
		cModel.setLegendScoreVar(400);
		cModel.setDeckIndex(1);
		cModel.SerIOWrite();
		cModel.setPlayerName("Other");
		// Whatever resetProfile leaves in memory, the new MainActivity ends with the saved Cy, 100
		// + 400 = 500 and two decks.
		cModel.resetProfile();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals("Cy", main.cModel.getPlayerName());
		assertEquals(500, main.cModel.getLegendScore());
		assertEquals(2, main.cModel.getNumDecks());
	}
}
