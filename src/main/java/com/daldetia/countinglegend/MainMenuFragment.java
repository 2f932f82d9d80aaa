/*
 * Inflates the Play games menu and sends each of its three buttons to the matching Listener
 * method. It keeps the sign-in button's visibility in step with mShowSignIn. setShowSignInButton
 * may be called before or after the view exists: updateUi applies the flag at once when it can,
 * and onStart applies it again once the view is there.
 */
package com.daldetia.countinglegend;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Google Play games part of the main menu: sign-in, achievements and leaderboards buttons, each
 * handed on to the Listener (MainActivity).
 */
public class MainMenuFragment extends Fragment implements View.OnClickListener {

	public interface Listener {
		public void onShowAchievementsRequested();
		public void onShowLeaderboardsRequested();
		public void onSignInButtonClicked();
	}

	/**
	 * Set through setListener; onClick calls it with no null check, so it must be set before any
	 * button can be clicked.
	 */
	Listener mListener = null;
	/**
	 * Starts true, so the sign-in button shows until the host calls setShowSignInButton(false).
	 */
	boolean mShowSignIn = true;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_mainmenu, container, false);
		v.findViewById(R.id.sign_in_button).setOnClickListener(this);
		v.findViewById(R.id.show_achievements_button).setOnClickListener(this);
		v.findViewById(R.id.show_leaderboards_button).setOnClickListener(this);
		return v;
	}

	@Override
	public void onStart() {
		super.onStart();
		updateUi();
	}

	public void setListener(Listener l) {
		mListener = l;
	}

	public void setShowSignInButton(boolean showSignIn) {
		mShowSignIn = showSignIn;
		updateUi();
	}

	// The view exists only once the fragment is created; onStart applies the flag then.
	void updateUi() {
		if (getView() == null) return;
		getView().findViewById(R.id.sign_in_button).setVisibility(
				mShowSignIn ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onClick(View view) {
		// Any other id falls through the switch and does nothing.
		switch (view.getId()) {
		case R.id.sign_in_button:
			mListener.onSignInButtonClicked();
			break;
		case R.id.show_achievements_button:
			mListener.onShowAchievementsRequested();
			break;
		case R.id.show_leaderboards_button:
			mListener.onShowLeaderboardsRequested();
			break;
		}
	}
}
