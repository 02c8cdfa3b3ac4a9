/*
 * Plays every level through GameTest and checks how the game ends: the stored top three, the
 * scores on the game-complete menu, and each route back to the main menu.
 */
package com.garlatix.christmach.match;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.garlatix.christmach.match.menu.main.PlayMenu;
import com.garlatix.christmach.match.menu.scene.GameCompleteMenu;

import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class GameCompleteTest extends GameTest {

	@Test
	public void gameCompleteShowsTheScoresSavesTheTopThreeAndPlayAgainStartsAfresh() {
		launch();
		// Scores already stored before this run, read from the same table the game writes to.
		final List<Integer> expected = storedScores();
		final int total = playTheWholeGame();
		final GameCompleteMenu menu = (GameCompleteMenu) levelScene().getChildScene();

		expected.add(total);
		Collections.sort(expected, Collections.reverseOrder());
		// Only the three highest remain after the new total is inserted in descending order.
		assertEquals(expected.subList(0, 3), storedScores());
		assertTrue(hasText(menu, mGame.getString(R.string.level_score, seconds() * 10)));
		assertTrue(hasText(menu, mGame.getString(R.string.your_score, total)));
		assertTrue(hasText(menu, mGame.getString(R.string.best_score, expected.get(0))));

		tapItem(menu, GameCompleteMenu.MenuConstants.PLAY_AGAIN.ordinal());
		waitForLevel(1);
		completeLevel(GameStatus.NEXT_LEVEL);
		// Play Again clears the total, so after level 1 it equals that level's score alone.
		assertTrue(hasText(levelScene().getChildScene(), mGame.getString(R.string.total_score, seconds() * 10)));
	}

	@Test
	public void mainMenuOnTheGameCompleteMenuReturnsToTheMainMenu() {
		launch();
		playTheWholeGame();
		tapItem((GameCompleteMenu) levelScene().getChildScene(), GameCompleteMenu.MenuConstants.MAIN_MENU.ordinal());
		waitFor("main menu", () -> mGame.getMainScene().getChildScene() == mGame.getGameMenu());
		// Returning to the main menu puts the status back to OPENED.
		assertEquals(GameStatus.OPENED, mGame.getGameStatus());
	}

	@Test
	public void backAfterTheGameIsCompleteReturnsToTheMainMenu() {
		launch();
		playTheWholeGame();
		mGame.onBackPressed();
		waitFor("main menu", () -> mGame.getMainScene().getChildScene() == mGame.getGameMenu());
		assertEquals(GameStatus.OPENED, mGame.getGameStatus());
	}

	@Test
	public void playMenuMainMenuAfterTheGameIsCompleteSkipsTheQuitConfirmation() {
		launch();
		playTheWholeGame();
		pressMenuKey();
		waitFor("play menu", () -> deepestScene() == mGame.getPlayMenu());
		tapItem(mGame.getPlayMenu(), PlayMenu.MenuConstants.MAIN_MENU.ordinal());
		waitFor("main menu", () -> mGame.getMainScene().getChildScene() == mGame.getGameMenu());
		// The game menu being the deepest scene shows that no quit confirmation was pushed above
		// it.
		assertSame(mGame.getGameMenu(), deepestScene());
	}
}
