package com.daldetia.countinglegend;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.IntentSender;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Dialog and connection-failure helpers for the Google Play games sign-in.
 */
public class BaseGameUtils {

	/** A dialog with the given text and an OK button; the caller shows it. */
	public static Dialog makeSimpleDialog(Activity activity, String text) {
		return new AlertDialog.Builder(activity).setMessage(text)
				.setNeutralButton(android.R.string.ok, null).create();
	}

	/**
	 * Starts the result's resolution for requestCode and returns true when it has one. Otherwise
	 * shows fallbackErrorMessage, also when the resolution cannot be sent, and returns false.
	 */
	public static boolean resolveConnectionFailure(Activity activity, GoogleApiClient client,
			ConnectionResult result, int requestCode, String fallbackErrorMessage) {
		if (result.hasResolution()) {
			try {
				result.startResolutionForResult(activity, requestCode);
				return true;
			} catch (IntentSender.SendIntentException e) {
				e.printStackTrace();
			}
		}
		makeSimpleDialog(activity, fallbackErrorMessage).show();
		return false;
	}
}
