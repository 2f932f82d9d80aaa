// Stand-in for AdMob's AdRequest (the ad service cannot be had here).
package com.google.android.gms.ads;

public final class AdRequest {

	public static final class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
