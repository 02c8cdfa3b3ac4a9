/*
 * Drives the Play Games icon on the main menu. The first tap only signs in: the sign-in helper
 * sets signed-in and reports success at once, without starting an activity or submitting a score.
 * The second tap submits the stored high score and opens the leaderboard for result.
 */
package com.garlatix.christmach.match;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.garlatix.christmach.match.db.MemoryDbManager;
import com.google.android.gms.games.Games;

import org.anddev.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

public class LeaderboardTest extends GameTest {

	@Test
	public void theFirstTapSignsInAndTheNextSubmitsTheHighScoreAndShowsTheLeaderboard() {
		launch();
		MemoryDbManager.saveItem(1234);
		final String leaderboard = mGame.getString(R.string.leaderboard_high_scores);
		final Sprite icon = findSprite(mGame.getGameMenu(), "google_play_icon.png");

		tapSprite(icon);
		assertNull(shadowOf(mGame).getNextStartedActivityForResult());
		// Games.Leaderboards keeps best scores in a static map, so null means no score was sent
		// for this id yet.
		assertNull(Games.Leaderboards.getBestScore(leaderboard));

		tapSprite(icon);
		final ShadowActivity.IntentForResult started = shadowOf(mGame).getNextStartedActivityForResult();
		assertEquals(1, started.requestCode);
		assertEquals(leaderboard, started.intent.getStringExtra(Games.Leaderboards.EXTRA_LEADERBOARD_ID));
		// Submissions merge with Math::max, so the saved 1234 is the best score held.
		assertEquals(Long.valueOf(1234), Games.Leaderboards.getBestScore(leaderboard));
	}
}
