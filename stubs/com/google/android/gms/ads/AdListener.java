// Stand-in for AdMob's AdListener (the ad service cannot be had here).
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdLoaded() {
	}
}
