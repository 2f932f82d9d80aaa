/*
 * Runs one counting round on a full-screen SurfaceView and then shows its result, with cModel (the
 * application object) carrying state between screens. While resultState is false, each tap deals
 * the next group of cards, or a dealer hand when cardsToShow is 6. Once few enough cards remain,
 * the deck, start time and result flag are stored in cModel and the input screen opens. When this
 * activity is created again with resultState true, onCreate deals out the remaining cards to get
 * the correct count, then scores the answer, updates records and unlocks, and saves the model. A
 * GameView thread redraws the screen from cardShow, which tap handling and drawing share under a
 * lock.
 */
package com.daldetia.countinglegend;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Random;

@SuppressWarnings("deprecation")
public class GameActivity extends Activity implements View.OnClickListener {

	/**
	 * Card sheet decoded in onCreate before GameView is built, since the GameView constructor
	 * hands it to Sprite.
	 */
	Bitmap cards_png = null;
	private boolean debugFlag = false;
	private Deck theDeck = null;
	private Random random;
	private CCounter cCounter;
	/**
	 * Number of cards held back at the end of the round, drawn from 1 to cModel.getMaxCardsLeft()
	 * inclusive; these undealt cards decide the correct answer.
	 */
	private int cardToKeep;
	/**
	 * Cards dealt per tap; the value 6 makes onClick deal a dealer hand instead.
	 */
	private int cardsToShow;
	/**
	 * Cards currently on screen, written by onClick on the UI thread and read by the GameView
	 * thread.
	 */
	private ArrayList<Card> cardShow = new ArrayList<Card>();
	private Card newCard;
	/**
	 * False while cards are being dealt, true on the result pages; read from cModel so the
	 * activity created after the input screen takes the result branch.
	 */
	private boolean resultState;
	/**
	 * Application-wide model that holds settings, records and round state across activities.
	 */
	CModel cModel = null;
	GameView gameView;
	
	/**
	 * Layout positions in unscaled units; onCreate rescales each one before any drawing.
	 */
	private int xCard1 = 25;
	private int yCard1 = 100;
	private int xStep = 50;
	private int yStep = 30; 
	private int x_s0 = 300;
	private int y_s0 = 100;
	private int x_s1 = 300;
	private int y_s1 = 125;
	
	private int x_col_0 = 25;
	private int x_col_1 = 150;
	private int x_col_2 = 200;
	private int y_row0 = 610;
	private int y_row2 = 660;

	private int y_row3 = 710;
	private int y_row4 = 780;	
	
	private long startTime = 0;
	/**
	 * Elapsed round time in milliseconds, set only on the result path.
	 */
	private long estTime;
	/**
	 * True until the first tap, while the count legend and start prompt are drawn.
	 */
	private boolean waitForStart = true;
	Sprite sprite;
	
	/**
	 * On the result path, the first tap turns this false to move from the answer page to the score
	 * page.
	 */
	boolean resultFirstPage = true;
	private long lastLegendScore;
	private long currLegendScore;
	private int basePts = 0;
	private int ptsCardMul = 0;
	private int ptsDeckMul = 0;
	private float ptsTimeMul = 0;
	private int ptsFinal;
	AdView adView = null;
	/**
	 * Correct answer for the round, also drawn on the first result page.
	 */
	private int actualCount = 0;
	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Resize all locations according to cModel.scale.
		cModel = (CModel)getApplicationContext();
		// Each position is multiplied by the scale and truncated, e.g. 25 at scale 1.5 becomes 37.
		double scale = cModel.getScale();
		xCard1 = (int)(xCard1 * scale);
		yCard1 = (int)(yCard1 * scale);
		xStep = (int)(xStep * scale);
		yStep = (int)(yStep * scale);
		x_s0 = (int)(x_s0 * scale);
		y_s0 = (int)(y_s0 * scale);
		x_s1 = (int)(x_s1 * scale);
		y_s1 = (int)(y_s1 * scale);
		
		x_col_0 = (int)(x_col_0 * scale);		
		x_col_1 = (int)(x_col_1 * scale);
		x_col_2 = (int)(x_col_2 * scale);
		y_row0 = (int)(y_row0 * scale);
		y_row2 = (int)(y_row2 * scale);
		y_row3 = (int)(y_row3 * scale);		
		y_row4 = (int)(y_row4 * scale);		
		
		System.gc();
		cards_png = BitmapFactory.decodeResource(this.getResources(), R.drawable.cards);
		resultState = cModel.isResultState();
		cCounter = new CCounter();
		
		// when previous game is not completed
		if(!resultState) {
			// Every fresh round gets a new shuffled deck and a random hold-back size; cardShow
			// starts empty, so no cards are drawn before the first tap.
			theDeck = new Deck(cModel.getNumDecks(),true); // shuffle
			cardShow.clear();
		
			cardsToShow = cModel.getNumCardShow(); 
			random = new Random(); 
			cardToKeep = random.nextInt(cModel.getMaxCardsLeft())+ 1;	
			// Timing starts when the activity is created, not at the first tap, so time on the
			// instruction page counts toward the round.
			startTime = System.currentTimeMillis();
		} 
		// when game is completed and move onto result page, up to the point when user clicks next
		else {
			// The start time comes back from cModel because this is a new activity instance,
			// created after the input screen.
			startTime = cModel.getStartTime();
			estTime = System.currentTimeMillis() - startTime;
			theDeck = cModel.getTheDeck();
			cardShow.clear();
			
			System.out.println("count pass:" + cModel.getCountInput());
			// cCounter was just created, so after every remaining card is dealt its running count
			// covers only the held-back cards, and cardShow holds them for display.
			dealCards(theDeck.GetNumCards());                  //draw remaining cards as running count
			
			// score = basePts*cardMultiplier*deckMultiplier*timeMultiplier
			// timeMultiplier = 52 * deckMultiplier / elapsed whole seconds
			
			basePts = cModel.getBasePts();
			ptsCardMul = cModel.getPtsCardMul()[cModel.getCardIndex()];
			ptsDeckMul = cModel.getPtsDeckMul()[cModel.getDeckIndex()];
			// Whole seconds come from long division, so 26900 ms counts as 26. Example: basePts
			// 10, card multiplier 2, deck multiplier 1 and 26 s give a time multiplier of 52/26 =
			// 2.0 and a round score of 10*2*1*2 = 40.
			ptsTimeMul = 52.0f * ptsDeckMul / (estTime / 1000L); 
			final float ptsFinalFloat = (float)basePts * ptsCardMul * ptsDeckMul * ptsTimeMul;
			ptsFinal = (int)ptsFinalFloat;
			
			// The answer is the negated running count of the held-back cards.
			actualCount = -cCounter.getRunCount();
			// Only a correct answer can set a time record or raise the correct-count tally, which
			// stops increasing at 100; a wrong answer turns the round score negative.
			if (cModel.getCountInput() == actualCount) {
				updateTimeArray();
				if (cModel.getCountCorrect() < 100) cModel.increaseCountCorrect();

			} else {
				ptsFinal *= -1;
			}
			
			// Reading the legend score before and after setLegendScoreVar gives both values shown
			// on the second result page.
			lastLegendScore = cModel.getLegendScore();
			cModel.setLegendScoreVar(ptsFinal);
			
			// get new legend score
			currLegendScore = cModel.getLegendScore();
			if (ptsFinal > cModel.getScoreBestRound()) {
				cModel.setScoreBestRound(ptsFinal);
				// TOAST new best round score
				Toast.makeText(getApplicationContext(), "New Best Round Score!", Toast.LENGTH_LONG).show();
			}
			
			// Unlocks are checked only when the legend score reaches a new peak: card slots 2 to 5
			// use thresholds 2 to 5, deck slots 2 and 3 use thresholds 8 and 9, and ad removal
			// uses threshold 10.
			if (currLegendScore > cModel.getScorePeak()) {
				cModel.setScorePeak(currLegendScore);
				// TOAST new legend score peak
				Toast.makeText(getApplicationContext(), "New Legend Score Peak!", Toast.LENGTH_LONG).show();
				if (!cModel.getUnlockCard()[2] && currLegendScore >= cModel.getUnlockValue()[2]) {
					cModel.setUnlockCardCell(2);
					Toast.makeText(getApplicationContext(), "Unlock New Feature!", Toast.LENGTH_LONG).show();
				}
				if (!cModel.getUnlockCard()[3] && currLegendScore >= cModel.getUnlockValue()[3]) {
					cModel.setUnlockCardCell(3);
					Toast.makeText(getApplicationContext(), "Unlock New Feature!", Toast.LENGTH_LONG).show();
				}	
				if (!cModel.getUnlockCard()[4] && currLegendScore >= cModel.getUnlockValue()[4]) {
					cModel.setUnlockCardCell(4);
					Toast.makeText(getApplicationContext(), "Unlock New Feature!", Toast.LENGTH_LONG).show();
				}	
				if (!cModel.getUnlockCard()[5] && currLegendScore >= cModel.getUnlockValue()[5]) {
					cModel.setUnlockCardCell(5);
					Toast.makeText(getApplicationContext(), "Unlock New Feature!", Toast.LENGTH_LONG).show();
				}				
				
				if (!cModel.getUnlockDeck()[2] && currLegendScore >= cModel.getUnlockValue()[8]) {
					cModel.setUnlockDeckCell(2);
					Toast.makeText(getApplicationContext(), "Unlock New Feature!", Toast.LENGTH_LONG).show();
				}
				if (!cModel.getUnlockDeck()[3] && currLegendScore >= cModel.getUnlockValue()[9]) {
					cModel.setUnlockDeckCell(3);
					Toast.makeText(getApplicationContext(), "Unlock New Feature!", Toast.LENGTH_LONG).show();
				}						

				if (!cModel.isUnlockAd() && currLegendScore >= cModel.getUnlockValue()[10]) {
					cModel.setUnlockAd(true);
					Toast.makeText(getApplicationContext(), "Unlock New Feature!", Toast.LENGTH_LONG).show();
				}						

			}
			
			// save model
			cModel.SerIOWrite();		
		}
	
		// remove title
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The title request above and these flags both come before setContentView at the end of
		// onCreate, which window features require.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		// Id that ties the game view's BELOW rule to the ad view; the rule only places the game
		// view under the banner when the ad view is added.
		int Ad_ID = 74565;
		gameView = new GameView(this);
		gameView.setOnClickListener(this);
		RelativeLayout.LayoutParams params = 
				new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		params.addRule(RelativeLayout.BELOW,Ad_ID);
		RelativeLayout layout = new RelativeLayout(this);
		layout.addView(gameView, params);
		
		// Initialize AdView 
		if (!cModel.isUnlockAd()) {
			// The banner is built only while ads have not been unlocked through the legend score.
			System.out.println("Set up adView in GameActivity");
			adView = new AdView(this);
			adView.setId(Ad_ID);
			adView.setAdSize(AdSize.BANNER);
			adView.setAdUnitId(getResources().getString(R.string.banner_ad_unit_id));
			// Shows the banner once an ad has loaded.
			adView.setAdListener(new AdListener(){
				@Override
				public void onAdLoaded(){
					adView.setVisibility(View.VISIBLE);
				}
			});	
			adView.setBackgroundColor(Color.TRANSPARENT);
			
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
			
			// Start loading the ad in the background.
			final AdRequest adRequest = new AdRequest.Builder().build();
		    adView.loadAd(adRequest);
		    
			layout.addView(adView, lp);
		}   
		
		setContentView(layout);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Stops and joins the draw thread, so it no longer touches the surface while paused.
		gameView.pause(); // stop animation when user pauses
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// This also runs after onCreate, so it is where the draw thread first starts.
		gameView.resume(); // resume animation when user return
	}
	
	/**
	 * Replaces cardShow with the next cardstoShow cards from the deck and feeds each card number
	 * to cCounter.
	 */
	private void dealCards(int cardstoShow) {
		cardShow.clear();
		for (int i = 0; i < cardstoShow; i++) {
			newCard = theDeck.dealNextCard();
			cardShow.add(newCard);
			cCounter.newCard(newCard.getNumber());
		}	
	}	
	
	/**
	 * True while more than cardToKeep cards remain. With cardToKeep 3, four cards left gives true
	 * and three gives false, so dealing never reaches the held-back cards.
	 */
	private boolean enoughCards() {
		boolean returnFlag = true;
		if (theDeck.GetNumCards()<= cardToKeep) {
			returnFlag = false;
		}
		return returnFlag;
	}

	/**
	 * Deals one dealer hand into cardShow: two opening cards, then hits until the hand stands,
	 * stopping early whenever enoughCards fails. A new Player is made on each call, so hands don't
	 * carry over between taps.
	 */
	private void dealerRule() {
		Player dealer = new Player(0,"Dealer");
		boolean dealerActionFlag = true;
		
		// With two or fewer cards left, nothing is dealt.
		if (theDeck.GetNumCards()> 2) {
			// dealer gets first two hands without peeking
			for(int i = 0; i < 2; i++) {
				if (enoughCards()) {
					newCard = theDeck.dealNextCard();
					dealer.addCard(newCard);
					cardShow.add(newCard);
					cCounter.newCard(newCard.getNumber());
				}
			}
			
			// hit and stand rules
			while(enoughCards() && dealerActionFlag) {
				// Stands on 17 or more unless isSoft17 reports true, so a soft 17 takes another
				// card.
				if (	(dealer.getHandSum() >= 17) 
						&& (!dealer.isSoft17())) {
					dealerActionFlag = false;
				} else {
					newCard = theDeck.dealNextCard();
					dealer.addCard(newCard);
					cardShow.add(newCard);
					cCounter.newCard(newCard.getNumber());
				}
			}
			
		}
	}

	
	@Override
	public void onClick(View v) {
	
		if (!resultState) { // when previous game is not completed
			
			if (waitForStart) {
				waitForStart = false;
			}
			
			// && binds tighter than ||, so cards are dealt when more than both cardToKeep and
			// cardsToShow remain, or when more than getMaxCardsLeft remain. Example with
			// cardToKeep 5, cardsToShow 4 and a maximum of 10: 8 left deals, 4 left ends the
			// round.
			if ((theDeck.GetNumCards() > cardToKeep) && (theDeck.GetNumCards() > cardsToShow) || (theDeck.GetNumCards() > cModel.getMaxCardsLeft())) {
				// The draw thread holds cardShow while it goes through the shown cards.
				synchronized (cardShow) {
					// A cardsToShow of 6 means each tap deals a dealer hand rather than a fixed
					// number of cards.
					if (cardsToShow == 6) {
						cardShow.clear();
						dealerRule();
					} else {
						cardShow.clear();
						dealCards(cardsToShow);
					}
				}
			} else {
				// move onto input activity
				cModel.setTheDeck(theDeck);
				// The remaining deck, the result flag and the start time go into cModel so the
				// GameActivity opened after input can score the round; finish ends this instance.
				cModel.setResultState(true);
				cModel.setStartTime(startTime);
				startActivity(new Intent("android.intent.action.Input"));
				overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
				finish();
			}
		} else { // when game is completed and move onto result page, up to the point when user clicks next
			// The result side takes two taps. The first switches to the score page. The second
			// clears resultState, so the next GameActivity starts a fresh round, and opens the
			// legend screen.
			if (resultFirstPage) {
				resultFirstPage = false;
			} else {
				
				cModel.setResultState(false);
				startActivity(new Intent("android.intent.action.Legend"));
				finish();			
			}
		}
	}
	
	/**
	 * Inserts this round's time into the five slots for the current deck index, in front of the
	 * first slot that holds a larger time. Later slots shift down one place and the last slot is
	 * dropped. Example: 10, 20, 30, 40, 50 with 25 s gives slot 2 and becomes 10, 20, 25, 30, 40;
	 * a time not below any slot changes nothing.
	 */
	private void updateTimeArray() {
		
		boolean newTimeFlag = false;
		int i = 0;
		// Compared in fractional seconds, unlike the whole seconds used for scoring.
		final double currTime = estTime / 1000.0;
		while ( !newTimeFlag && (i < 5)) {
			if (currTime < cModel.getTimeArray()[i][cModel.getDeckIndex()]) 
				newTimeFlag = true; 
			else 
				i++;
		}

		if (newTimeFlag) {
			// TOAST new time record
			Toast.makeText(getApplicationContext(), "New Time Record!", Toast.LENGTH_LONG).show();
			
			for (int j = 4; j > i; j--) {
				final double tempTime = cModel.getTimeArray()[j-1][cModel.getDeckIndex()];
				cModel.setTimeArrayCell(tempTime, j, cModel.getDeckIndex());
			}
			cModel.setTimeArrayCell(currTime, i , cModel.getDeckIndex());					
		}
		
	}
	
	
	// create separate thread for animation
	public class GameView extends SurfaceView implements Runnable {
		/**
		 * Drawing thread, created in resume and cleared in pause.
		 */
		Thread t = null;
		SurfaceHolder holder = getHolder();
		/**
		 * Loop flag for run; pause clears it so the thread ends after its current frame.
		 */
		boolean inGame = false;
		/**
		 * Set false while cDraw draws a frame and true again once it is done.
		 */
		boolean drawComplete;
		boolean spriteLoaded = false;
		Sprite sprite = null;
		Paint paint_status = new Paint();
		Paint paint_correct = new Paint();
		Paint paint_incorrect = new Paint();
		Paint paint_legend = new Paint();
		Paint paint_action = new Paint();
		
		public GameView(Context context) {
			super(context);

			if (!spriteLoaded) {
				// Depends on cards_png, which onCreate decodes before this view is built.
				sprite = new Sprite(this,cards_png, cModel.getScale());
				spriteLoaded = true;
			}
			
			paint_status.setColor(context.getResources().getColor(R.color.white));
			// 24 font size, scaled
			paint_status.setTextSize((int)(24.0 * cModel.getScale()));
			paint_status.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));

			paint_correct.setColor(context.getResources().getColor(R.color.blue));
			// 28 font size, scaled
			paint_correct.setTextSize((int)(28.0 * cModel.getScale()));
			paint_correct.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
			
			paint_incorrect.setColor(context.getResources().getColor(R.color.scarlet));
			// 28 font size, scaled
			paint_incorrect.setTextSize((int)(28.0 * cModel.getScale()));
			paint_incorrect.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));			
			
			paint_legend.setColor(context.getResources().getColor(R.color.black));
			// 24 font size, scaled
			paint_legend.setTextSize((int)(24.0 * cModel.getScale()));
			paint_legend.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));

			paint_action.setColor(context.getResources().getColor(R.color.gold));
			// 48 font size, scaled
			paint_action.setTextSize((int)(48.0 * cModel.getScale()));
			paint_action.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
			
			drawComplete = true;
		}
		
		
		// draw loop running on the animation thread
		@Override
		public void run() {
			// Each pass locks the canvas only when the surface is valid, so no frame is drawn
			// while the surface does not exist.
			while (inGame) {
				if (holder.getSurface().isValid()) {
					Canvas c = holder.lockCanvas();
					cDraw(c);
					holder.unlockCanvasAndPost(c);
				}
			}
		}

		protected void cDraw(Canvas c) {
			
			try {
				// The 20 ms sleep per frame limits drawing to at most about 50 frames per second.
				Thread.sleep(20);
			}
			catch (InterruptedException e) {
				e.printStackTrace();
			}

			if (drawComplete) {
				drawComplete = false;
				// Fills the screen with opaque green before drawing the page.
				c.drawARGB(255, 0, 153, 0);
				
				if (!resultState) { // when previous game is not completed
					// Instruction page, shown until the first tap.
					if (waitForStart) {
						c.drawText("+1: 2, 3, 4, 5, and 6", x_col_1, y_row0, paint_correct);	
						c.drawText(" 0: 7, 8, and 9", x_col_1, y_row2, paint_correct);
						c.drawText("-1: 10, J, Q, K, and A", x_col_1, y_row3, paint_correct);
						c.drawText("Press to start", x_col_1, y_row4, paint_action);						
					} 
					
					// Running count shown only in debug mode.
					if (debugFlag) {
						c.drawText("Running Count: " + cCounter.getRunCount(),x_s1, y_s1, paint_status);
					}						
					c.drawText("Cards Left: " + theDeck.GetNumCards(),x_s0, y_s0, paint_status);

					
				} else { // when game is completed and move onto result page, up to the point when user clicks next
					if (resultFirstPage) {
						// print input, actual count, and time elapsed if it's first page
						c.drawText("Your answer: " + cModel.getCountInput() + "   Correct answer: " + actualCount, x_col_0, y_row2, paint_status);
						// Elapsed time is shown with two decimals, e.g. 26900 ms as 26.90 s.
						final double elapsedSeconds = estTime / 1000.0;
						c.drawText("Time elapsed: " + String.format("%.2f", elapsedSeconds) + " s", x_col_0, y_row0, paint_status);

						c.drawText("Press to Continue", x_col_0, y_row4, paint_action);						
					} else { // print results and update legend score if 2nd page
						// ptsFinal was negated for a wrong answer, so it is negated again to print
						// the loss as a positive number.
						if (cModel.getCountInput() == actualCount)
						{
							c.drawText("Correct!  Earned " + ptsFinal + " legend score!", x_col_0, y_row0, paint_correct);
						}
							else {
								c.drawText("Incorrect!  Lost " + (ptsFinal * -1) + " legend score!", x_col_0, y_row0, paint_incorrect);								
							}
						c.drawText("Previous Legend Score " + lastLegendScore, x_col_0, y_row2, paint_legend);
						c.drawText("New Legend Score " + currLegendScore, x_col_0, y_row3, paint_legend);
						c.drawText("Press to Continue", x_col_0, y_row4, paint_action);
					}
				}
				// Cards are drawn last, over the text.
				if (cardShow.size() > 0) {
					showCards(c,true);
				}
				drawComplete = true;
			}
		}
		
		public void pause() {
			inGame = false;
			
			try {
					// Waits for run to leave its loop before the thread reference is dropped, so
					// no frame is drawn after onPause returns.
					t.join();
			}
			catch (InterruptedException e) {
				e.printStackTrace();
			}
			t = null;
		}
		
		public void resume() {
			inGame = true;
			// A new thread is made each time, because a Java thread that has finished cannot be
			// started again.
			t = new Thread(this);
			t.start();
		}
		
		/**
		 * Draws the cards in cardShow as a diagonal fan, each one stepped by xStep and yStep; at
		 * scale 1 the third card (index 2) sits at (125, 160). The sprite sheet row is the suit
		 * number and the column is the card number minus one.
		 */
		private void showCards(Canvas c, boolean showStatus) {
			// Held while iterating, so onClick cannot clear or refill the list in the middle of a
			// frame.
			synchronized (cardShow) {
				for (int i = 0; i < cardShow.size(); i++) {
					newCard = cardShow.get(i);
					int nrow = newCard.getSuitNum();
					int ncol = newCard.getNumber()-1; 
					int x = xCard1 + xStep*i;
					int y = yCard1 + yStep*i;
					sprite.onDraw(c, nrow, ncol, x, y);
				}
			}
		}
		
	}

}
