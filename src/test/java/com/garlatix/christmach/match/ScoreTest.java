/*
 * Checks the stored top-three arcade scores. A game that runs out of time on level 2 adds its
 * total to the table, and replay does not. Try again after game over drops that game's score from
 * the table. It also checks that a recreated activity manages the cursor it reads scores from.
 */
package com.garlatix.christmach.match;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;

import com.garlatix.christmach.match.db.MemoryDbManager;
import com.garlatix.christmach.match.menu.main.PlayMenu;
import com.garlatix.christmach.match.menu.scene.GameOverMenu;
import com.garlatix.christmach.match.menu.scene.NextLevelMenu;
import com.garlatix.christmach.match.menu.scene.QuitPlayMenu;

import java.util.Arrays;

import org.junit.Test;

public class ScoreTest extends GameTest {

	/** Scores level 1, lets the clock of level 2 run out and returns the total score. */
	private int scoreThenRunOutOfTime() {
		completeLevel(GameStatus.NEXT_LEVEL);
		// The total is ten points for each second that seconds() reports once level 1 is done.
		final int total = seconds() * 10;
		tapItem((NextLevelMenu) levelScene().getChildScene(), NextLevelMenu.MenuConstants.NEXT_LEVEL.ordinal());
		waitForLevel(2);
		// Level 2 is never played; each one-second update drains its clock until the status
		// changes.
		while (GameStatus.STARTED.equals(mGame.getGameStatus())) {
			mGame.getEngine().onUpdate(1f);
		}
		waitFor("game over", () -> levelScene().getChildScene() instanceof GameOverMenu);
		assertTrue(hasText(levelScene().getChildScene(), mGame.getString(R.string.your_score, total)));
		return total;
	}

	@Test
	public void twoGamesInARowKeepTheTopThreeAndTryAgainPutsTheTableBack() {
		launch();
		// The table always has three slots, and empty slots read 0.
		assertEquals(Arrays.asList(0, 0, 0), storedScores());

		startArcade();
		final int first = scoreThenRunOutOfTime();
		assertEquals(Arrays.asList(first, 0, 0), storedScores());

		final GameOverMenu menu = (GameOverMenu) levelScene().getChildScene();
		tapItem(menu, GameOverMenu.MenuConstants.MAIN_MENU.ordinal());
		waitFor("quit-play menu", () -> menu.getChildScene() instanceof QuitPlayMenu);
		tapItem((QuitPlayMenu) menu.getChildScene(), QuitPlayMenu.MenuConstants.YES.ordinal());
		waitFor("main menu", () -> mGame.getMainScene().getChildScene() == mGame.getGameMenu());

		startArcade();
		pressMenuKey();
		waitFor("play menu", () -> levelScene().getChildScene() == mGame.getPlayMenu());
		tapItem(mGame.getPlayMenu(), PlayMenu.MenuConstants.REPLAY.ordinal());
		waitForLevel(1);
		// Replay from the play menu stores nothing.
		assertEquals(Arrays.asList(first, 0, 0), storedScores());

		final int second = scoreThenRunOutOfTime();
		// Both totals are stored highest first, with the third slot still empty.
		assertEquals(Arrays.asList(Math.max(first, second), Math.min(first, second), 0), storedScores());

		tapItem((GameOverMenu) levelScene().getChildScene(), GameOverMenu.MenuConstants.TRY_AGAIN.ordinal());
		waitForLevel(2);
		// Try again removes the second game's score and leaves only the first.
		assertEquals(Arrays.asList(first, 0, 0), storedScores());

		MemoryDbManager.deleteAllItems();
		// An emptied table reports a high score of 0, not null.
		assertEquals(Integer.valueOf(0), MemoryDbManager.getHighScore());
	}

	@Test
	public void aRecreatedGameManagesTheScoresItReads() {
		launch();
		mController.pause().stop().destroy();
		launch();
		final Cursor cursor = MemoryDbManager.fetchArcadeAllItems();
		// The cursor must be registered as a managed cursor of the new activity instance.
		assertTrue(shadowOf(mGame).getManagedCursors().contains(cursor));
	}
}
