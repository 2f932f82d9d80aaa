// Stand-in for Google Play games services (the service cannot be had here): it keeps what the app
// sends it, unlocked achievements and the scores per leaderboard, so that they can be read back.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class Games {

	public static final GoogleApiClient.Api API = new GoogleApiClient.Api("Games.API");
	public static final GoogleApiClient.Scope SCOPE_GAMES =
			new GoogleApiClient.Scope("https://www.googleapis.com/auth/games");

	public static final class Achievements {
		public static final Set<String> unlocked = new HashSet<String>();

		public static void unlock(GoogleApiClient client, String id) {
			unlocked.add(id);
		}

		public static Intent getAchievementsIntent(GoogleApiClient client) {
			return new Intent("com.google.android.gms.games.VIEW_ACHIEVEMENTS");
		}
	}

	public static final class Leaderboards {
		/** The last score submitted to each leaderboard. */
		public static final Map<String, Long> scores = new HashMap<String, Long>();

		public static void submitScore(GoogleApiClient client, String leaderboardId, long score) {
			scores.put(leaderboardId, score);
		}

		public static Intent getAllLeaderboardsIntent(GoogleApiClient client) {
			return new Intent("com.google.android.gms.games.VIEW_LEADERBOARDS");
		}
	}

	public static final class Players {
		/** The signed-in player, or null when the client is not connected. */
		public static Player getCurrentPlayer(GoogleApiClient client) {
			return client.isConnected() ? new Player("Player") : null;
		}
	}
}
