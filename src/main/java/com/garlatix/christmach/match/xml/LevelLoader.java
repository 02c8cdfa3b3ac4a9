/*
 * Builds a Level from its XML asset under levels/, named by the Stage. The level handler and the
 * line handler write into the same Level, so attributes from both tags collect on one object.
 * After parsing, the level is bound to the given scene. Every failure is printed and ends in a
 * null return.
 */
package com.garlatix.christmach.match.xml;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.ParserConfigurationException;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.ui.activity.BaseGameActivity;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class LevelLoader {
	public static final String PATH_LEVELS = "levels/";

	public static Level loadLevelFromAsset(BaseGameActivity pGameActivity, Stage pStage, Scene pScene) throws SAXException {
		try {
			// The id is the stage ordinal plus 1.
			Level level = new Level(pStage.getLevelId());
			InputStream in = pGameActivity.getAssets().open(PATH_LEVELS + pStage.getValue());

			final XMLHandler xmlHandler = new XMLHandler(XMLConstants.TAG_LEVEL.getValue(), level);
			final XMLHandler lineHandler = new XMLHandler(XMLConstants.TAG_LINE.getValue(), level);

			xmlHandler.addChildTagHandler(lineHandler);

			final XMLParser xmlParser = new XMLParser();
			xmlParser.setElementHandler(xmlHandler);

			xmlParser.parse(new InputSource(new BufferedInputStream(in)));

			// This must follow the parse, because the pair count is computed from the parsed cols
			// and rows.
			level.init(pGameActivity, pScene);

			return level;
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Any exception reaches this line, so callers must handle null.
		return null;
	}
}
