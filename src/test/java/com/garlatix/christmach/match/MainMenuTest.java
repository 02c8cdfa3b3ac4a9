/*
 * Taps through the main menu and its child menus: high scores, more games, quit, the menu key and
 * the sound toggle. Menus open as child scenes of the game menu, and back or a closing item
 * removes them. The sound test destroys and relaunches the activity to check that the choice
 * persists.
 */
package com.garlatix.christmach.match;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.garlatix.christmach.match.audio.Options;
import com.garlatix.christmach.match.db.MemoryDbManager;
import com.garlatix.christmach.match.menu.main.GameMenu;
import com.garlatix.christmach.match.menu.scene.QuitGameMenu;
import com.garlatix.christmach.match.menu.scene.scores.HighScoresMenu;

import org.junit.Test;

public class MainMenuTest extends GameTest {

	/**
	 * Items are addressed by ordinal, which LaunchTest checks against each item's ID.
	 */
	private void tapMainMenu(final GameMenu.MenuConstants pItem) {
		tapItem(mGame.getGameMenu(), pItem.ordinal());
	}

	@Test
	public void highScoresShowsTheStoredScoresHighestFirstUntilClosed() {
		launch();
		// Clears the table so that only the three scores below are listed.
		MemoryDbManager.deleteAllItems();
		for (final int score : new int[] { 300, 700, 500 }) {
			MemoryDbManager.saveItem(score);
		}
		tapMainMenu(GameMenu.MenuConstants.HIGH_SCORES);
		waitFor("high scores", () -> mGame.getGameMenu().getChildScene() instanceof HighScoresMenu);
		final HighScoresMenu menu = (HighScoresMenu) mGame.getGameMenu().getChildScene();
		// Rows are numbered from 1 and sorted highest first, although the scores were saved as
		// 300, 700, 500.
		assertTrue(hasText(menu, mGame.getString(R.string.high_score_row, 1, 700)));
		assertTrue(hasText(menu, mGame.getString(R.string.high_score_row, 2, 500)));
		assertTrue(hasText(menu, mGame.getString(R.string.high_score_row, 3, 300)));

		tapItem(menu, HighScoresMenu.MenuConstants.BACK.ordinal());
		assertFalse(mGame.getGameMenu().hasChildScene());
		tapMainMenu(GameMenu.MenuConstants.HIGH_SCORES);
		// Opening high scores again reuses the same menu instance.
		waitFor("high scores", () -> mGame.getGameMenu().getChildScene() == menu);
		mGame.onBackPressed();
		assertFalse(mGame.getGameMenu().hasChildScene());
	}

	@Test
	public void moreGamesOpensTheBrowserFromTheMainMenuAndTheQuitMenu() {
		launch();
		tapMainMenu(GameMenu.MenuConstants.MORE_GAMES);
		Intent intent = shadowOf(mGame).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(mGame.getString(R.string.link_more_games), intent.getDataString());

		tapMainMenu(GameMenu.MenuConstants.QUIT);
		final QuitGameMenu menu = (QuitGameMenu) mGame.getGameMenu().getChildScene();
		tapItem(menu, QuitGameMenu.MenuConstants.MORE_GAMES.ordinal());
		intent = shadowOf(mGame).getNextStartedActivity();
		assertEquals(mGame.getString(R.string.link_more_games), intent.getDataString());
		// Choosing more games from the quit menu also closes the quit menu.
		assertFalse(mGame.getGameMenu().hasChildScene());
	}

	@Test
	public void quitAsksFirstNoClosesAndYesFinishes() {
		launch();
		tapMainMenu(GameMenu.MenuConstants.QUIT);
		final QuitGameMenu menu = (QuitGameMenu) mGame.getGameMenu().getChildScene();
		tapItem(menu, QuitGameMenu.MenuConstants.NO.ordinal());
		assertFalse(mGame.getGameMenu().hasChildScene());
		assertFalse(mGame.isFinishing());

		// With no child menu open, back opens the same quit menu instance again.
		mGame.onBackPressed();
		assertTrue(mGame.getGameMenu().getChildScene() == menu);
		tapItem(menu, QuitGameMenu.MenuConstants.YES.ordinal());
		assertTrue(mGame.isFinishing());
	}

	@Test
	public void theMenuKeyDoesNothingOnTheMainMenu() {
		launch();
		pressMenuKey();
		// An update with no time passing runs any queued work, so a menu opened by the key would
		// show up here.
		mGame.getEngine().onUpdate(0);
		assertFalse(mGame.getGameMenu().hasChildScene());
	}

	@Test
	public void theSoundIconTurnsMusicAndSoundsOffAndOnAndTheChoiceIsKept() {
		launch();
		tapSprite(findSprite(mGame.getGameMenu(), "sound_on.png"));
		waitFor("sound off", () -> !Options.getMusic(mGame) && !music().isPlaying());
		assertNotNull(findSprite(mGame.getGameMenu(), "sound_off.png"));
		assertNull(findSprite(mGame.getGameMenu(), "sound_on.png"));
		final int presses = plays("pressbutton.ogg");
		tapMainMenu(GameMenu.MenuConstants.MORE_GAMES);
		// With sound off, tapping a menu item plays no button sound.
		assertEquals(presses, plays("pressbutton.ogg"));

		// A full teardown and relaunch shows the sound choice outlives the activity; with sound
		// off, no music track is even created.
		mController.pause().stop().destroy();
		launch();
		assertNotNull(findSprite(mGame.getGameMenu(), "sound_off.png"));
		assertTrue(mGame.getEngine().getMusicManager().getMusics().isEmpty());

		tapSprite(findSprite(mGame.getGameMenu(), "sound_off.png"));
		waitFor("sound on", () -> Options.getMusic(mGame));
		assertNotNull(findSprite(mGame.getGameMenu(), "sound_on.png"));
		waitFor("music", () -> !mGame.getEngine().getMusicManager().getMusics().isEmpty() && music().isPlaying());
		// Exactly one more button sound than before the more-games tap is expected: the tap that
		// turned sound back on.
		assertEquals(presses + 1, plays("pressbutton.ogg"));
	}
}
