/*
 * Keeps one shared activity and an optional GameHelper for a single Play Games leaderboard. Call
 * init first, because the availability check reads the stored activity. The helper is created only
 * when Play services report success; while it is null, every other method does nothing. The
 * lifecycle methods pass activity events on to the helper. showLeaderboard submits the stored high
 * score before opening the board, or starts sign-in if the player is signed out.
 */
package com.garlatix.christmach.match.utils;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.games.Games;
import com.garlatix.christmach.match.R;
import com.garlatix.christmach.match.db.MemoryDbManager;
import com.garlatix.christmach.match.utils.basegameutils.GameHelper;

public class ScoreUtility {
	private static Activity mActivityContext;
	private static GameHelper mGameHelper = null;
	/**
	 * The same code is given to GameHelper and used as the request code for the leaderboard
	 * screen.
	 */
	private static final int REQUEST_LEADERBOARD = 1;
	
	public static void init(Activity pActivityContext) {
		mActivityContext = pActivityContext;
		if (isLeaderboardAvailable()) {
			mGameHelper = new GameHelper(mActivityContext, REQUEST_LEADERBOARD);
			mGameHelper.setup(null);
		}
	}
	
	public static void submitScore() {
		if (mGameHelper != null) {
			 if (mGameHelper.isSignedIn()) {
				 long score = MemoryDbManager.getHighScore();
				 // A stored high score of 0 is never submitted.
				 if (score != 0) {
					 Games.Leaderboards.submitScore(mGameHelper.getApiClient(), mActivityContext.getString(R.string.leaderboard_high_scores), score);
				 }
			 }
		}
	}
	
	public static void showLeaderboard() {
		// Submitting first means that, when signed in, the board opens after the latest stored
		// best has been sent.
		submitScore();
		if (mGameHelper != null) {
			 if (mGameHelper.isSignedIn()) {
				 mActivityContext.startActivityForResult(Games.Leaderboards.getLeaderboardIntent(mGameHelper.getApiClient(), mActivityContext.getString(R.string.leaderboard_high_scores)), REQUEST_LEADERBOARD); 
			 } else {
				 mGameHelper.beginUserInitiatedSignIn();
			 }
		}
	}
	
	public static GameHelper getGameHelper() {
		return mGameHelper;
	}
	
	public static boolean isLeaderboardAvailable() {
        // This throws if init has not set mActivityContext.
        return GooglePlayServicesUtil.isGooglePlayServicesAvailable(mActivityContext.getApplicationContext()) == ConnectionResult.SUCCESS;
	}
	
	public static void onStart(Activity act) {
		if (mGameHelper != null)
			mGameHelper.onStart(act);
	}
	
	public static void onStop() {
		if (mGameHelper != null)
			mGameHelper.onStop();
	}
	
	public static void onActivityResult(final int request, final int response, final Intent data) {
		if (mGameHelper != null)
			mGameHelper.onActivityResult(request, response, data);
	}
}
