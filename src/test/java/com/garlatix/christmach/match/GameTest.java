/*
 * Drives a MemoryMatch activity under Robolectric by dispatching touch events to its surface view
 * and key events to the activity. It then reads the results back from the scene graph, the sound
 * play counts and the score database. Each test calls launch first, and closeGame tears the
 * activity down and resets the particle counter so the next test starts from the same state. Every
 * wait polls with a ten-second limit, and settle posts a marker to the update thread so that later
 * reads see the work posted before it.
 */
package com.garlatix.christmach.match;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.garlatix.christmach.match.db.MemoryDbAdapter;
import com.garlatix.christmach.match.db.MemoryDbManager;
import com.garlatix.christmach.match.menu.main.GameMenu;
import com.garlatix.christmach.match.menu.scene.NextLevelMenu;
import com.garlatix.christmach.match.sprites.ParticleEffect;
import com.garlatix.christmach.match.xml.Stage;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.menu.MenuScene;
import org.anddev.andengine.entity.scene.menu.item.IMenuItem;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts MemoryMatch as Android would and plays it by taps and keys, as a player does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
	protected ActivityController<MemoryMatch> mController;
	protected MemoryMatch mGame;

	protected MemoryMatch launch() {
		// setup runs the activity through the lifecycle steps Android performs on launch.
		mController = Robolectric.buildActivity(MemoryMatch.class).setup();
		mGame = mController.get();
		return mGame;
	}

	@After
	public void closeGame() {
		if (mController != null) {
			mController.pause().stop().destroy();
		}
		// resetInc is called on the class, so it runs even when no game was launched.
		ParticleEffect.ParticleContainer.resetInc();
	}

	protected void tap(final float pX, final float pY) {
		// The surface is the first child of the first child of the content view, so this depends
		// on the activity's view layout.
		final View surface = ((ViewGroup) ((ViewGroup) mGame.findViewById(android.R.id.content)).getChildAt(0))
				.getChildAt(0);
		final long now = SystemClock.uptimeMillis();
		// A full press is a down and then an up at the same point and time, and each event is
		// recycled after dispatch.
		for (final int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
			final MotionEvent event = MotionEvent.obtain(now, now, action, pX, pY, 0);
			surface.dispatchTouchEvent(event);
			event.recycle();
		}
	}

	protected void tapItem(final MenuScene pMenu, final int pId) {
		// Finds the item by id rather than by index and taps its centre; an item at x 100 with
		// width 80 is tapped at x 140.
		for (int i = 0; i < pMenu.getMenuItemCount(); i++) {
			final IMenuItem item = pMenu.getMenuItem(i);
			if (item.getID() == pId) {
				tap(item.getX() + item.getWidth() / 2, item.getY() + item.getHeight() / 2);
				return;
			}
		}
		// An unknown id fails the test instead of tapping nothing.
		throw new AssertionError("no menu item " + pId);
	}

	protected void tapSprite(final Sprite pSprite) {
		tap(pSprite.getX() + pSprite.getWidth() / 2, pSprite.getY() + pSprite.getHeight() / 2);
	}

	protected static void waitFor(final String pWhat, final BooleanSupplier pCondition) {
		// Polls every 10 ms and fails only once the deadline passes with the condition still
		// false.
		final long end = System.currentTimeMillis() + 10000;
		while (!pCondition.getAsBoolean()) {
			assertTrue("timed out waiting for " + pWhat, System.currentTimeMillis() < end);
			try {
				Thread.sleep(10);
			} catch (final InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** The sprite among pParent's children whose texture holds the given gfx/ image. */
	protected static Sprite findSprite(final IEntity pParent, final String pImage) {
		for (int i = 0; i < pParent.getChildCount(); i++) {
			final IEntity child = pParent.getChild(i);
			if (child instanceof Sprite
					&& ((Sprite) child).getTextureRegion().getTexture().getSources().contains("gfx/" + pImage)) {
				return (Sprite) child;
			}
		}
		return null;
	}

	protected Scene deepestScene() {
		Scene scene = mGame.getMainScene();
		while (scene.hasChildScene()) {
			scene = scene.getChildScene();
		}
		return scene;
	}

	protected Scene levelScene() {
		return mGame.getMainScene().getChildScene();
	}

	protected String infoText(final int pIndex) {
		// Reads INFO children by position: index 1 is the level number and index 3 the clock, as
		// waitForLevel and timeText use them.
		return ((Text) levelScene().getChild(LevelLayer.INFO.getOrdinal()).getChild(pIndex)).getText();
	}

	protected String timeText() {
		return infoText(3);
	}

	/** The remaining seconds that the level clock shows. */
	protected int seconds() {
		final String[] time = timeText().split(":");
		// Parses m:ss, so "0:40" gives 40 and "1:05" gives 65.
		return Integer.parseInt(time[0]) * 60 + Integer.parseInt(time[1]);
	}

	protected static boolean hasText(final Scene pScene, final String pText) {
		for (int i = 0; i < pScene.getChildCount(); i++) {
			if (pScene.getChild(i) instanceof Text && pText.equals(((Text) pScene.getChild(i)).getText())) {
				return true;
			}
		}
		return false;
	}

	protected List<Sprite> cards() {
		final IEntity layer = levelScene().getChild(LevelLayer.CARDS.getOrdinal());
		final List<Sprite> cards = new ArrayList<Sprite>();
		for (int i = 0; i < layer.getChildCount(); i++) {
			cards.add((Sprite) layer.getChild(i));
		}
		return cards;
	}

	protected static Sprite faceOf(final Sprite pCard) {
		// The face is the card sprite's first and only child.
		return (Sprite) pCard.getChild(0);
	}

	protected static String face(final Sprite pCard) {
		// The first source path of the face texture identifies the picture, so both cards of a
		// pair give the same string.
		return faceOf(pCard).getTextureRegion().getTexture().getSources().get(0);
	}

	/** The cards of the level, each pair next to each other. */
	protected List<Sprite> cardsByPair() {
		final List<Sprite> cards = cards();
		// The order is alphabetical by face path and has no link to where the cards sit on screen.
		cards.sort((a, b) -> face(a).compareTo(face(b)));
		return cards;
	}

	/** Taps Arcade on the main menu and waits for level 1. */
	protected void startArcade() {
		tapItem(mGame.getGameMenu(), GameMenu.MenuConstants.ARCADE.ordinal());
		waitForLevel(1);
	}

	/** Waits until the update thread has run all the work posted so far. */
	protected void settle() {
		final AtomicBoolean done = new AtomicBoolean();
		// The flag is atomic because the update thread sets it while the test thread reads it.
		mGame.runOnUpdateThread(() -> done.set(true));
		waitFor("the update thread", done::get);
	}

	protected void waitForLevel(final int pLevel) {
		settle();
		// A level counts as ready when the game is STARTED, the info shows its number and no menu
		// covers the level scene.
		assertEquals(GameStatus.STARTED, mGame.getGameStatus());
		assertEquals(Integer.toString(pLevel), infoText(1));
		assertFalse(levelScene().hasChildScene());
	}

	/** Finds every pair of the level and waits for the menu that follows. */
	protected void completeLevel(final GameStatus pNextStatus) {
		final List<Sprite> cards = cardsByPair();
		// Tapping in pair order finds every pair: each odd tap opens a pick and the next one
		// matches it.
		for (final Sprite card : cards) {
			tapSprite(card);
		}
		// Waits for both the status and a menu scene on top of the level.
		waitFor("status " + pNextStatus, () -> pNextStatus.equals(mGame.getGameStatus()) && levelScene().hasChildScene());
	}

	/** Plays all sixteen levels from the main menu; returns the total score. */
	protected int playTheWholeGame() {
		startArcade();
		int total = 0;
		// Every stage but the last ends with the next-level menu, and the last one ends with
		// COMPLETED; sixteen stages give fifteen NEXT_LEVEL rounds.
		for (int level = 1; level < Stage.values().length; level++) {
			completeLevel(GameStatus.NEXT_LEVEL);
			// Read before Next Level is tapped, while the clock still shows this level's remaining
			// time.
			total += seconds() * 10;
			tapItem((MenuScene) levelScene().getChildScene(), NextLevelMenu.MenuConstants.NEXT_LEVEL.ordinal());
			waitForLevel(level + 1);
		}
		completeLevel(GameStatus.COMPLETED);
		return total + seconds() * 10;
	}

	protected static List<Integer> storedScores() {
		final Cursor cursor = MemoryDbManager.fetchArcadeAllItems();
		final List<Integer> scores = new ArrayList<Integer>();
		// Keeps the cursor's order, which GameCompleteTest compares with a list sorted in
		// descending order.
		while (cursor.moveToNext()) {
			scores.add(cursor.getInt(cursor.getColumnIndex(MemoryDbAdapter.KEY_SCORE)));
		}
		return scores;
	}

	protected void pressMenuKey() {
		// Calls the activity's key handler directly instead of going through the window.
		mGame.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
	}

	protected Music music() {
		final List<Music> musics = mGame.getEngine().getMusicManager().getMusics();
		// The most recently registered music; an empty list throws IndexOutOfBoundsException.
		return musics.get(musics.size() - 1);
	}

	protected int plays(final String pSound) {
		for (final Sound sound : mGame.getEngine().getSoundManager().getSounds()) {
			// Sounds are matched by their mfx/ asset path. The returned count lets tests compare
			// it before and after an action.
			if (sound.getAssetPath().equals("mfx/" + pSound)) {
				return sound.getPlayCount();
			}
		}
		throw new AssertionError("no sound " + pSound);
	}
}
