/*
 * Covers the in-level play menu, which the menu key, back or leaving the app opens over the level
 * scene. It checks that the menu freezes the clock, closes on continue or a second key press, and
 * restarts the level on replay. Main menu asks through a quit-play menu first.
 */
package com.garlatix.christmach.match;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.garlatix.christmach.match.menu.main.PlayMenu;
import com.garlatix.christmach.match.menu.scene.QuitPlayMenu;

import org.junit.Test;

public class PauseMenuTest extends GameTest {

	private void waitForPlayMenu() {
		// The play menu counts as open only when it is the deepest child scene, not when something
		// sits over it.
		waitFor("play menu", () -> deepestScene() == mGame.getPlayMenu());
	}

	@Test
	public void thePlayMenuPausesTheLevelAndOpensWhenTheAppIsLeft() {
		launch();
		startArcade();

		pressMenuKey();
		waitForPlayMenu();
		final String time = timeText();
		for (int i = 0; i < 3; i++) {
			mGame.getEngine().onUpdate(1f);
		}
		// Three one-second updates leave the clock unchanged while the menu is open, so the level
		// is paused.
		assertEquals(time, timeText());
		pressMenuKey();
		assertFalse(levelScene().hasChildScene());

		mGame.onBackPressed();
		waitForPlayMenu();
		mGame.onBackPressed();
		assertFalse(levelScene().hasChildScene());

		pressMenuKey();
		waitForPlayMenu();
		tapItem(mGame.getPlayMenu(), PlayMenu.MenuConstants.CONTINUE.ordinal());
		assertFalse(levelScene().hasChildScene());

		// Two seconds pass before replay, so the 0:30 below shows that the clock was reset and not
		// merely paused.
		mGame.getEngine().onUpdate(2f);
		pressMenuKey();
		waitForPlayMenu();
		tapItem(mGame.getPlayMenu(), PlayMenu.MenuConstants.REPLAY.ordinal());
		waitForLevel(1);
		assertEquals("0:30", timeText());

		// Leaving the app stops the music; coming back opens the play menu and plays again.
		mController.pause();
		assertFalse(music().isPlaying());
		mController.resume();
		waitForPlayMenu();
		assertTrue(music().isPlaying());
		// Only one track exists after resume, so resuming reuses the track rather than loading a
		// second one.
		assertEquals(1, mGame.getEngine().getMusicManager().getMusics().size());
	}

	@Test
	public void mainMenuAsksFirstAndBackOrNoLeaveThePlayMenuAsItWas() {
		launch();
		startArcade();
		pressMenuKey();
		waitForPlayMenu();

		tapItem(mGame.getPlayMenu(), PlayMenu.MenuConstants.MAIN_MENU.ordinal());
		waitFor("quit-play menu", () -> deepestScene() instanceof QuitPlayMenu);
		final QuitPlayMenu quitPlayMenu = (QuitPlayMenu) deepestScene();
		mGame.onBackPressed();
		assertSame(mGame.getPlayMenu(), deepestScene());

		tapItem(mGame.getPlayMenu(), PlayMenu.MenuConstants.MAIN_MENU.ordinal());
		waitFor("quit-play menu", () -> deepestScene() == quitPlayMenu);
		tapItem(quitPlayMenu, QuitPlayMenu.MenuConstants.NO.ordinal());
		assertSame(mGame.getPlayMenu(), deepestScene());

		tapItem(mGame.getPlayMenu(), PlayMenu.MenuConstants.MAIN_MENU.ordinal());
		waitFor("quit-play menu", () -> deepestScene() == quitPlayMenu);
		tapItem(quitPlayMenu, QuitPlayMenu.MenuConstants.YES.ordinal());
		waitFor("main menu", () -> mGame.getMainScene().getChildScene() == mGame.getGameMenu());
		assertEquals(GameStatus.OPENED, mGame.getGameStatus());
		assertFalse(mGame.getGameMenu().hasChildScene());
	}
}
