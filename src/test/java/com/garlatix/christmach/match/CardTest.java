/*
 * Plays the matching rules of the first levels through GameTest's taps: a found pair, a repeated
 * tap, a mismatch that turns back by itself or at the next tap, and finishing or replaying a
 * level. Cards are taken from cardsByPair, so indexes 0 and 1 share a face while index 2 belongs
 * to another pair, and every test relies on that.
 */
package com.garlatix.christmach.match;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.garlatix.christmach.match.menu.scene.NextLevelMenu;

import java.util.List;

import org.anddev.andengine.entity.sprite.Sprite;
import org.junit.Test;

public class CardTest extends GameTest {

	@Test
	public void aMatchingPairIsFoundWithStarsAndATimeBonus() {
		launch();
		startArcade();
		// Stopping the engine freezes the clock, so the clock differs only by the bonus; the
		// engine restarts at the end.
		mGame.getEngine().stop();
		final int before = seconds();
		final int found = plays("found.ogg");
		final List<Sprite> cards = cardsByPair();

		tapSprite(cards.get(0));
		assertTrue(faceOf(cards.get(0)).isVisible());
		tapSprite(cards.get(1));

		assertEquals(found + 1, plays("found.ogg"));
		assertFalse(cards.get(0).isVisible());
		assertFalse(cards.get(1).isVisible());
		// Each found card adds one entry to the main scene's SPRITE_PARTICLE layer, so a pair
		// gives two.
		assertEquals(2, mGame.getMainScene().getChild(MainLayer.SPRITE_PARTICLE.getOrdinal()).getChildCount());
		// A found pair adds three seconds to the remaining time.
		assertEquals(before + 3, seconds());
		mGame.getEngine().start();
	}

	@Test
	public void aTapOnAFaceUpCardDoesNothing() {
		launch();
		startArcade();
		final List<Sprite> cards = cardsByPair();
		final int presses = plays("presscard.ogg");

		tapSprite(cards.get(0));
		// The second tap on the same face-up card must not play the press sound again.
		tapSprite(cards.get(0));
		assertEquals(presses + 1, plays("presscard.ogg"));
		assertTrue(cards.get(0).isVisible());

		tapSprite(cards.get(1));
		// The partner still completes the pair after the ignored tap.
		assertFalse(cards.get(0).isVisible());
		assertFalse(cards.get(1).isVisible());
	}

	@Test
	public void aMismatchTurnsBackAfterTwoSeconds() {
		launch();
		startArcade();
		final List<Sprite> cards = cardsByPair();

		tapSprite(cards.get(0));
		tapSprite(cards.get(2));
		assertTrue(faceOf(cards.get(0)).isVisible());
		assertTrue(faceOf(cards.get(2)).isVisible());
		// waitFor polls for up to ten seconds, which covers the two-second turn-back.
		waitFor("the pair to turn back",
				() -> !faceOf(cards.get(0)).isVisible() && !faceOf(cards.get(2)).isVisible());
		// A mismatched card stays visible; only its face is hidden.
		assertTrue(cards.get(0).isVisible());
	}

	@Test
	public void aThirdTapTurnsTheMismatchBackAtOnceAndStartsANewPick() {
		launch();
		startArcade();
		final List<Sprite> cards = cardsByPair();

		tapSprite(cards.get(0));
		tapSprite(cards.get(2));
		tapSprite(cards.get(1));
		assertFalse(faceOf(cards.get(0)).isVisible());
		assertFalse(faceOf(cards.get(2)).isVisible());
		assertTrue(faceOf(cards.get(1)).isVisible());

		// Card 0 now matches card 1, which shows that the third tap counted as the first card of a
		// new pick.
		tapSprite(cards.get(0));
		assertFalse(cards.get(0).isVisible());
		assertFalse(cards.get(1).isVisible());
	}

	@Test
	public void levelCompleteShowsTheScoresAndNextLevelStartsLevelTwo() {
		launch();
		startArcade();
		final int completes = plays("levelcomplete.ogg");
		completeLevel(GameStatus.NEXT_LEVEL);

		final NextLevelMenu menu = (NextLevelMenu) levelScene().getChildScene();
		// The level score is ten points per remaining second. After level 1 the total equals it,
		// e.g. 25 seconds left gives 250 for both.
		final int score = seconds() * 10;
		assertEquals(completes + 1, plays("levelcomplete.ogg"));
		assertTrue(hasText(menu, mGame.getString(R.string.level_score, score)));
		assertTrue(hasText(menu, mGame.getString(R.string.total_score, score)));

		tapItem(menu, NextLevelMenu.MenuConstants.NEXT_LEVEL.ordinal());
		waitForLevel(2);
		// Level 2 deals six cards with a 40-second clock.
		assertEquals(6, cards().size());
		assertEquals("0:40", timeText());
	}

	@Test
	public void replayAfterNextLevelRollsBackTheLevelAndItsScore() {
		launch();
		startArcade();
		completeLevel(GameStatus.NEXT_LEVEL);
		final NextLevelMenu menu = (NextLevelMenu) levelScene().getChildScene();

		// Back on the next-level menu brings up the play menu above it, and its item with id 1
		// replays level 1.
		mGame.onBackPressed();
		waitFor("play menu", () -> menu.getChildScene() == mGame.getPlayMenu());
		tapItem(mGame.getPlayMenu(), 1);
		waitForLevel(1);
		completeLevel(GameStatus.NEXT_LEVEL);

		final int score = seconds() * 10;
		// The total shows only this run's level score, so the first completion was rolled back
		// rather than added.
		assertTrue(hasText(menu, mGame.getString(R.string.total_score, score)));
	}
}
