// Stand-in for Google Play games services (not served by any registry): leaderboards kept in memory.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Games {
	public static final class Leaderboards {
		public static final String ACTION_VIEW_LEADERBOARD = "com.google.android.gms.games.VIEW_LEADERBOARD";
		public static final String EXTRA_LEADERBOARD_ID = "com.google.android.gms.games.LEADERBOARD_ID";

		private static final Map<String, Long> sBestScores = new ConcurrentHashMap<String, Long>();

		/** Keeps the best score given for each leaderboard id. */
		public static void submitScore(final GoogleApiClient pApiClient, final String pLeaderboardId,
				final long pScore) {
			sBestScores.merge(pLeaderboardId, pScore, Math::max);
		}

		public static Long getBestScore(final String pLeaderboardId) {
			return sBestScores.get(pLeaderboardId);
		}

		public static Intent getLeaderboardIntent(final GoogleApiClient pApiClient, final String pLeaderboardId) {
			return new Intent(ACTION_VIEW_LEADERBOARD).putExtra(EXTRA_LEADERBOARD_ID, pLeaderboardId);
		}
	}
}
