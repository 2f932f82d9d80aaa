/*
 * Runs the main menu: it loads the shared game model, wires each menu button to a screen, sizes
 * the layout scale from the display, and manages the Google Play Games connection. onCreate builds
 * the client and restores the outbox from preferences; onStart connects only when the model's auto
 * sign-in option is on, and onStop disconnects. A successful connection runs onConnected, which
 * copies the model's scores and times into the outbox and, if the outbox has data and uploading is
 * enabled, pushes achievements and leaderboard scores. Failures go through onConnectionFailed and
 * return through onActivityResult with RC_SIGN_IN.
 */
package com.daldetia.countinglegend;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.Player;
import com.google.android.gms.plus.Plus;

public class MainActivity extends FragmentActivity implements GoogleApiClient.ConnectionCallbacks,GoogleApiClient.OnConnectionFailedListener,
		MainMenuFragment.Listener{
	
    private static final String DIALOG_ERROR = "dialog_error";
    final static String TAG = "countinglegend";
	/**
	 * The application object cast to CModel; it holds the scores, options and unlocks that this
	 * activity and the options screen read and write.
	 */
	CModel cModel = null;
	/**
	 * Holds the latest scores and times waiting to be sent to Google Play Games; it is filled from
	 * the model and kept in local preferences between runs.
	 */
	AccomplishmentsOutbox mOutbox = new AccomplishmentsOutbox();
	
	private static final int REQUEST_RESOLVE_ERROR = 1001;
	private boolean mResolvingError = false;

	/**
	 * Request code for the achievements and leaderboards screens; onActivityResult reacts only to
	 * RC_SIGN_IN, so their results are ignored.
	 */
	private static final int RC_UNUSED = 5001;
	private static final int RC_SIGN_IN = 9001;
	private static final int RC_RESOLVE = 5000;

	// Client used to interact with Google APIs
	private GoogleApiClient mGoogleApiClient;

	// Are we currently resolving a connection failure?
	private boolean mResolvingConnectionFailure = false;

	// Has the user clicked the sign-in button?
	private boolean mSignInClicked = false;

	// Set to true to automatically start the sign in flow when the Activity
	// starts.
	// Set to false to require the user to click the button in order to sign in.
	private boolean mAutoStartSignInFlow = true;

	// Fragments
	MainMenuFragment mMainMenuFragment;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		
		// fileList returns the names of the app's private files; the model's save file exists only
		// if one of them equals its name.
		String[] files = fileList();
		// Works only if CModel is the application class; any other application context type throws
		// ClassCastException here.
		cModel = (CModel) getApplicationContext();
		
		boolean serFileExist = false;
		
		DisplayMetrics dm = getResources().getDisplayMetrics();
		int densityDpi = dm.densityDpi;
		
		System.out.println("Dpi: " + densityDpi);

		String serFileName = cModel.getSerFileName();
		for (String file : files) {
			if (file.equals(serFileName))
				serFileExist = true;
		}
		// The model must know whether a saved file exists before other screens read its values.
		cModel.init(serFileExist);
		
		Button btn_Start = (Button) findViewById(R.id.btn_Start);
		btn_Start.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Each button starts an activity by a custom action string, so a matching intent
				// filter must exist or startActivity throws ActivityNotFoundException.
				startActivity(new Intent("android.intent.action.Game"));

			}
		});
		
		Button btn_Legend = (Button) findViewById(R.id.btn_Legend);
		btn_Legend.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent("android.intent.action.Legend"));

			}
		});

		Button btn_Options = (Button) findViewById(R.id.btn_Option);
		btn_Options.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent("android.intent.action.Options"));

			}
		});

		Button btn_Help = (Button) findViewById(R.id.btn_Help);
		btn_Help.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent("android.intent.action.Help"));

			}
		});

		Button btn_Unlock = (Button) findViewById(R.id.btn_Unlock);
		btn_Unlock.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent("android.intent.action.Unlock"));

			}
		});
		// Create the Google Api Client with access to Plus and Games
		mGoogleApiClient = new GoogleApiClient.Builder(this)
		.addConnectionCallbacks(this)
		.addOnConnectionFailedListener(this)
		.addApi(Plus.API).addScope(Plus.SCOPE_PLUS_LOGIN)
		.addApi(Games.API).addScope(Games.SCOPE_GAMES)
		.build();

		// Create the fragments
		mMainMenuFragment = new MainMenuFragment();

		// listen to fragment events
		mMainMenuFragment.setListener(this);

		// add initial fragment
		getSupportFragmentManager()
				.beginTransaction()
				.add(R.id.fragment_container, mMainMenuFragment)
				.commit();
		
		// Restores any scores left unsent by an earlier run, so they can still be pushed when a
		// connection is made.
		mOutbox.loadLocal(this);
		
		int currentapiVersion = Build.VERSION.SDK_INT;
		// Display.getSize needs API 13, so this block runs only on API 14 and up; on older devices
		// the model keeps its own scale.
		if (currentapiVersion > Build.VERSION_CODES.HONEYCOMB_MR2){
		    Display display = getWindowManager().getDefaultDisplay();
		    Point size = new Point();
		    display.getSize(size);
		    int width = size.x;
		    int height = size.y;
		    // Scale is measured against a 480 by 800 base, and the smaller ratio is used so the
		    // layout fits both ways: a 1080 by 1920 screen gives 2.25 and 2.4, so 2.25 is set.
		    double scaleW = (double) width/480;
		    double scaleH = (double) height/800;
		    System.out.println("Screen Size: x: " + width + " y: " + height);
		    cModel.setScale(Math.min(scaleW,scaleH));
		    System.out.println("Scale: W: " + scaleW + " H: " + scaleH + " Set: " + cModel.getScale());
		    cModel.setScaleImage(cModel.getScale());
		    System.out.println("Image Scale: " + cModel.getScaleImage());
		    
		}
		
	}
	
	@Override
	protected void onResume(){
		super.onResume();
		
		cModel.setResultState(false);
	}

	@Override
	protected void onStart(){
		super.onStart();
		
		//connect to Google client if connect auto on option
		if (cModel.isGoogleAutoSignIn()) {
			System.out.println("Client auto connect");
			mGoogleApiClient.connect();
			if (isSignedIn()) System.out.println("SignedIn Yes");
			else System.out.println("SignedIn No");
		} 
		}	
	
	@Override
	protected void onStop() {
		super.onStop();
		// Pairs with the connect in onStart so the client is not held while the activity is
		// hidden.
		if (mGoogleApiClient.isConnected()) mGoogleApiClient.disconnect();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// The sign-in resolution has ended: a new failure may start another, and a successful
		// one is followed by a new connection.
		if (requestCode == RC_SIGN_IN) {
			mSignInClicked = false;
			mResolvingConnectionFailure = false;
			if (resultCode == RESULT_OK) mGoogleApiClient.connect();
		}
	}
	
	
	

	// ///////////   MainMenu Activity call back implementation   //////////
	@Override
	public void onShowAchievementsRequested() {
		// Without a connection the achievements intent cannot be built, so a dialog is shown.
		if (isSignedIn()) {
			startActivityForResult(
					Games.Achievements.getAchievementsIntent(mGoogleApiClient),
					RC_UNUSED);
		} else {
			BaseGameUtils.makeSimpleDialog(this,
					getString(R.string.achievements_not_available)).show();
		}
	}

	@Override
	public void onShowLeaderboardsRequested() {
		if (isSignedIn()) {
			startActivityForResult(Games.Leaderboards
					.getAllLeaderboardsIntent(mGoogleApiClient), RC_UNUSED);
		} else {
			BaseGameUtils.makeSimpleDialog(this,
					getString(R.string.leaderboards_not_available)).show();
		}
	}

	@Override
	public void onSignInButtonClicked() {
		// start the sign-in flow
		mSignInClicked = true;
		// Setting mSignInClicked first lets onConnectionFailed launch the resolution flow for this
		// attempt.
		mGoogleApiClient.connect();
	}

	// //// helper methods ////
	private boolean isSignedIn() {
		return (mGoogleApiClient != null && mGoogleApiClient.isConnected());
	}



	// ////////////////////// GooglePlay Services Callback implementation
	// //////////

		public void onConnected(Bundle bundle) {
			System.out.println("onConnected");
			Log.d(TAG, "onConnected(): connected to Google APIs");
			// Once connected, the menu fragment hides its sign-in button.
			mMainMenuFragment.setShowSignInButton(false);
			
			Player p = Games.Players.getCurrentPlayer(mGoogleApiClient);
			if (p == null) {
				Log.w(TAG, "mGamesClient.getCurrentPlayer() is NULL!");
			} else {
				p.getDisplayName();
			}
			// Upload happens only when the outbox has data and the user has enabled uploading. The
			// outbox is refreshed from the model first, so the check and the push see current values.
			updateOutbox();
			if (!mOutbox.isEmpty()&&cModel.isUploadInfoGoogle()) {
			// If there are outstanding achievements, we can push them to the server
				pushAccomplishments();
				if (cModel.isShowUploadInfoToast()) {
					Toast.makeText(this,
							getString(R.string.your_progress_will_be_uploaded), Toast.LENGTH_LONG).show();
					cModel.setShowUploadInfoToast(false);
				}
			}

		}

		public void onConnectionSuspended(int i) {
			System.out.println("onConnectionSuspended");
			Log.d(TAG, "onConnectionSuspended(): attempting to connect");
			mGoogleApiClient.connect();
		}

		@Override
		public void onConnectionFailed(ConnectionResult connectionResult) {
			System.out.println("onConnectionFailed");
			Log.d(TAG, "onConnectionFailed(): attempting to resolve");
			// Only one resolution runs at a time; the flag is cleared in onActivityResult or when
			// resolution could not start.
			if (mResolvingConnectionFailure) {
				// already resolving
				Log.d(TAG, "onConnectionFailed(): already resolving");
				return;
			}

			// if the sign-in button was clicked or if auto sign-in is enabled,
			// launch the sign-in flow
			if (mSignInClicked || mAutoStartSignInFlow) {
				System.out.println("debug for connection failed");
				// Both flags are cleared so auto sign-in resolves only the first failure; later
				// failures need a fresh button click.
				mAutoStartSignInFlow = false;
				mSignInClicked = false;
				mResolvingConnectionFailure = true;

				// Attempt to resolve the connection failure using BaseGameUtils.
				if (!BaseGameUtils.resolveConnectionFailure(this,
						mGoogleApiClient, connectionResult, RC_SIGN_IN,
						getString(R.string.signin_other_error))) {
					mResolvingConnectionFailure = false;
				}
			}
		}
		
		
		// ///////////   Google Play Accomplishments helper classes and methods   //////////
		class AccomplishmentsOutbox {
			/**
			 * The start values act as markers for no data: negative scores and times of 999 or
			 * more.
			 */
			long mLegendScore = -1;
			long mPeakScore = -1;
			long mBestRound = -1;
			double mTime1d = 999;
			double mTime2d = 999;
			double mTime4d = 999;
			double mTime8d = 999;

			boolean isEmpty() {
				// True only when all seven values still hold their marker values; any one real
				// score or time makes the outbox non-empty.
				return mLegendScore < 0 && mPeakScore < 0 && mBestRound < 0 && mTime1d >= 999 
						&& mTime2d >= 999 && mTime4d >= 999 && mTime8d >= 999;
			}


			// The seven values are kept in the app's private preferences; times as their bits.
			public void saveLocal(Context ctx) {
				// commit writes synchronously, so the values are stored before the method returns.
				ctx.getSharedPreferences("outbox", Context.MODE_PRIVATE).edit()
						.putLong("legendScore", mLegendScore)
						.putLong("peakScore", mPeakScore)
						.putLong("bestRound", mBestRound)
						.putLong("time1d", Double.doubleToLongBits(mTime1d))
						.putLong("time2d", Double.doubleToLongBits(mTime2d))
						.putLong("time4d", Double.doubleToLongBits(mTime4d))
						.putLong("time8d", Double.doubleToLongBits(mTime8d))
						.commit();
			}

			public void loadLocal(Context ctx) {
				SharedPreferences prefs = ctx.getSharedPreferences("outbox", Context.MODE_PRIVATE);
				// Each default is the field's current value, so a missing key leaves that value
				// unchanged; on first launch the markers stay.
				mLegendScore = prefs.getLong("legendScore", mLegendScore);
				mPeakScore = prefs.getLong("peakScore", mPeakScore);
				mBestRound = prefs.getLong("bestRound", mBestRound);
				mTime1d = loadTime(prefs, "time1d", mTime1d);
				mTime2d = loadTime(prefs, "time2d", mTime2d);
				mTime4d = loadTime(prefs, "time4d", mTime4d);
				mTime8d = loadTime(prefs, "time8d", mTime8d);
			}

			private double loadTime(SharedPreferences prefs, String key, double time) {
				// Times are stored as their raw long bits and turned back here, so each double
				// returns exactly as saved.
				return Double.longBitsToDouble(prefs.getLong(key, Double.doubleToLongBits(time)));
			}
		}
		
		void pushAccomplishments() {
			
			// Not connected: the outbox is kept locally and nothing is sent.
			if (!isSignedIn()) {
				mOutbox.saveLocal(this);
				return;
			}
			// Unlock Dealer Mode
			if (cModel.getUnlockCard()[5]) {
				Games.Achievements.unlock(mGoogleApiClient,
						getString(R.string.achievement_unlock_dealer_mode));
			}
			// Unlock No Ads in Banner
			if (cModel.isUnlockAd()) {
				Games.Achievements.unlock(mGoogleApiClient,
						getString(R.string.achievement_unlock_no_ads_banner));
			}
			if (cModel.getCountCorrect()>=10) {
				Games.Achievements.unlock(mGoogleApiClient,
						getString(R.string.achievement_count_correctly_10_times));
			}
			if (cModel.getCountCorrect()>=100) {
				Games.Achievements.unlock(mGoogleApiClient,
						getString(R.string.achievement_count_correctly_100_times));
			}
			// The achievement unlocks if any one of the four deck times is under 10.
			if (mOutbox.mTime1d<10||mOutbox.mTime2d<10||mOutbox.mTime4d<10||mOutbox.mTime8d<10) {
				Games.Achievements.unlock(mGoogleApiClient,
						getString(R.string.achievement_less_than_10_seconds));
			}
			// Scores are submitted on each push, including marker values when a score is still at
			// -1.
			Games.Leaderboards.submitScore(mGoogleApiClient,
					getString(R.string.leaderboard_legend_score),mOutbox.mLegendScore);
			Games.Leaderboards.submitScore(mGoogleApiClient,
					getString(R.string.leaderboard_legend_score_peak),mOutbox.mPeakScore);
			Games.Leaderboards.submitScore(mGoogleApiClient,
					getString(R.string.leaderboard_best_round_score),mOutbox.mBestRound);
			// Times are multiplied by 1000 and truncated to long for the leaderboards, e.g. 9.5
			// becomes 9500 and 12.3456 becomes 12345.
			long temptime1 = (long) (mOutbox.mTime1d * 1000L);
			long temptime2 = (long) (mOutbox.mTime2d * 1000L);
			long temptime4 = (long) (mOutbox.mTime4d * 1000L);
			long temptime8 = (long) (mOutbox.mTime8d * 1000L);
			Games.Leaderboards.submitScore(mGoogleApiClient,
					getString(R.string.leaderboard_best_elapsed_time__1_deck),
					temptime1);
			Games.Leaderboards.submitScore(mGoogleApiClient,
					getString(R.string.leaderboard_best_elapsed_time__2_decks),
					temptime2);
			Games.Leaderboards.submitScore(mGoogleApiClient,
					getString(R.string.leaderboard_best_elapsed_time__4_decks),
					temptime4);
			Games.Leaderboards.submitScore(mGoogleApiClient,
					getString(R.string.leaderboard_best_elapsed_time__8_decks),
					temptime8);
			// The outbox is saved after a push as well, so preferences hold the values just sent.
			mOutbox.saveLocal(this);
		}

		void updateOutbox() {
			mOutbox.mLegendScore = cModel.getLegendScore();
			mOutbox.mPeakScore = cModel.getScorePeak();
			mOutbox.mBestRound = cModel.getScoreBestRound();
			// Row 0 of the model's time array supplies the four deck times, columns 0 to 3 in the
			// order of the 1, 2, 4 and 8 deck fields.
			mOutbox.mTime1d = cModel.getTimeArray()[0][0];
			mOutbox.mTime2d = cModel.getTimeArray()[0][1];
			mOutbox.mTime4d = cModel.getTimeArray()[0][2];
			mOutbox.mTime8d = cModel.getTimeArray()[0][3];
		}
}
