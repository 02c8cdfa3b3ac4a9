/*
 * Checks the state right after launch. The engine shows the main scene with the game menu as its
 * child and the status OPENED. There is one sprite item per menu constant, plus the sound and Play
 * icons, the background and snow layers, and music playing.
 */
package com.garlatix.christmach.match;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.garlatix.christmach.match.menu.main.GameMenu;
import com.garlatix.christmach.match.menu.main.MenuItemSprite;
import com.garlatix.christmach.match.sprites.SnowParticle;

import org.anddev.andengine.entity.scene.Scene;
import org.junit.Test;

public class LaunchTest extends GameTest {

	@Test
	public void startsToTheMainMenuWithMusic() {
		launch();
		final Scene main = mGame.getMainScene();
		final GameMenu menu = mGame.getGameMenu();
		assertSame(main, mGame.getEngine().getScene());
		assertSame(menu, main.getChildScene());
		assertEquals(GameStatus.OPENED, mGame.getGameStatus());

		assertEquals(GameMenu.MenuConstants.values().length, menu.getMenuItemCount());
		for (final GameMenu.MenuConstants item : GameMenu.MenuConstants.values()) {
			assertTrue(menu.getMenuItem(item.ordinal()) instanceof MenuItemSprite);
			// Item IDs must equal the constant ordinals, because the other tests pick an item to
			// tap by its ordinal.
			assertEquals(item.ordinal(), menu.getMenuItem(item.ordinal()).getID());
		}
		assertNotNull(findSprite(menu, "sound_on.png"));
		assertNotNull(findSprite(menu, "google_play_icon.png"));

		assertNotNull(findSprite(main.getChild(MainLayer.BACKGROUND.getOrdinal()), "background.jpg"));
		// This checks identity, not type: the snow layer's first child must be the very particle
		// system that the static getter returns.
		assertSame(SnowParticle.getParticleSystem(), main.getChild(MainLayer.SNOW_PARTICLE.getOrdinal()).getChild(0));

		// MusicFactory stores the asset base path joined with the name it was given, so this
		// checks the full path under assets.
		assertEquals("mfx/music.mp3", music().getAssetPath());
		assertTrue(music().isPlaying());
	}
}
