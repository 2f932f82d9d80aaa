// Stand-in for Google+ sign-in of Google Play services (the service cannot be had here).
package com.google.android.gms.plus;

import com.google.android.gms.common.api.GoogleApiClient;

public final class Plus {
	public static final GoogleApiClient.Api API = new GoogleApiClient.Api("Plus.API");
	public static final GoogleApiClient.Scope SCOPE_PLUS_LOGIN =
			new GoogleApiClient.Scope("https://www.googleapis.com/auth/plus.login");
}
