/*
 * Plays arcade levels through the running engine and checks the countdown clock, game over, try
 * again and the level XML parser. A clock test can either wait for the engine's own update thread,
 * about 60 updates a second, or step onUpdate by hand with whole seconds.
 */
package com.garlatix.christmach.match;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.garlatix.christmach.match.db.MemoryDbManager;
import com.garlatix.christmach.match.menu.scene.GameOverMenu;
import com.garlatix.christmach.match.menu.scene.QuitPlayMenu;
import com.garlatix.christmach.match.xml.Level;
import com.garlatix.christmach.match.xml.LevelLoader;
import com.garlatix.christmach.match.xml.Stage;
import com.garlatix.christmach.match.xml.XMLConstants;
import com.garlatix.christmach.match.xml.XMLHandler;
import com.garlatix.christmach.match.xml.XMLParser;

import java.io.StringReader;
import java.util.Arrays;
import java.util.TimeZone;

import org.anddev.andengine.entity.scene.Scene;
import org.junit.BeforeClass;
import org.junit.Test;
import org.xml.sax.InputSource;

public class LevelTest extends GameTest {

	/** A zone half an hour off a whole hour, so the clock shows whether it adds the offset. */
	@BeforeClass
	public static void playInAHalfHourZone() {
		// Nothing in this class restores the default zone, so it stays set for the rest of the
		// run.
		TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
	}

	@Test
	public void arcadeStartsLevelOneAndTheClockCountsDown() {
		launch();
		final int startPlays = plays("levelstart.ogg");
		startArcade();

		assertEquals(mGame.getString(R.string.game_level), infoText(0));
		assertEquals(mGame.getString(R.string.game_time), infoText(2));
		// Level one starts with 30 seconds, shown as minutes and two-digit seconds.
		assertEquals("0:30", timeText());
		assertEquals(4, cards().size());
		assertEquals(startPlays + 1, plays("levelstart.ogg"));

		// Nothing steps the engine here; the update thread ticks the clock, so the test polls
		// until the text changes.
		waitFor("one second off the clock", () -> "0:29".equals(timeText()));
		waitFor("two seconds off the clock", () -> "0:28".equals(timeText()));
	}

	@Test
	public void timeRunningOutShowsGameOverAndTryAgainReplaysTheLevel() {
		launch();
		startArcade();
		// Each onUpdate(1f) counts one second, so 30 steps drain a 30-second clock. The loop stops
		// as soon as the status leaves STARTED.
		for (int i = 0; i < 30 && GameStatus.STARTED.equals(mGame.getGameStatus()); i++) {
			mGame.getEngine().onUpdate(1f);
		}
		// The game-over menu may be attached by work queued for a later update, hence the wait.
		waitFor("game over", () -> GameStatus.GAME_OVER.equals(mGame.getGameStatus()) && levelScene().hasChildScene());
		final GameOverMenu menu = (GameOverMenu) levelScene().getChildScene();
		assertTrue(hasText(menu, mGame.getString(R.string.your_score, 0)));
		assertTrue(hasText(menu, mGame.getString(R.string.best_score, MemoryDbManager.getHighScore())));

		tapItem(menu, GameOverMenu.MenuConstants.MAIN_MENU.ordinal());
		waitFor("quit-play menu", () -> menu.getChildScene() instanceof QuitPlayMenu);
		tapItem((QuitPlayMenu) menu.getChildScene(), QuitPlayMenu.MenuConstants.NO.ordinal());
		// NO closes only the quit-play menu and leaves game over on top.
		assertSame(menu, deepestScene());

		tapItem(menu, GameOverMenu.MenuConstants.TRY_AGAIN.ordinal());
		waitForLevel(1);
		assertEquals("0:30", timeText());
	}

	@Test
	public void parserReadsEachAttributeFromItsOwnTagAndLinesInFileOrder() throws Exception {
		final Level level = new Level(1);
		final XMLHandler levelHandler = new XMLHandler(XMLConstants.TAG_LEVEL.getValue(), level);
		levelHandler.addChildTagHandler(new XMLHandler(XMLConstants.TAG_LINE.getValue(), level));
		final XMLParser parser = new XMLParser();
		parser.setElementHandler(levelHandler);
		// The line tag is registered only as a child of level, so the line under other is never
		// read. The cols of a line and of the nested level do not overwrite the outer level's
		// cols.
		parser.parse(new InputSource(new StringReader("<level cols=\"2\" rows=\"3\" time=\"40\" timeup=\"2\""
				+ " size=\"64\" back=\"b.png\"><line face=\"z.png\" cols=\"9\"/><other><line face=\"x.png\"/></other>"
				+ "<line face=\"a.png\"/><level cols=\"7\"/></level>")));

		assertEquals(2, level.getCols());
		assertEquals(3, level.getRows());
		assertEquals(40, level.getTime());
		assertEquals(2, level.getTimeUp());
		assertEquals(64, level.getSize());
		assertEquals("b.png", level.getBack());
		// Faces come in file order, z.png then a.png; x.png is absent because it sits under other.
		assertEquals(Arrays.asList("z.png", "a.png"), level.getFaceList());
	}

	@Test
	public void aMissingLevelFileGivesNull() throws Exception {
		launch();
		final String file = Stage.LEVEL_16.getValue();
		// The stage's file name is shared mutable state; finally puts it back so later loads find
		// the real file.
		Stage.LEVEL_16.setValue("missing.xml");
		try {
			// The loader answers a missing asset with null rather than an exception.
			assertNull(LevelLoader.loadLevelFromAsset(mGame, Stage.LEVEL_16, new Scene()));
		} finally {
			Stage.LEVEL_16.setValue(file);
		}
	}
}
