/*
 * Lays out a menu scene with a caption, two score lines and one button, and maps item ids to game
 * actions. initMenuScene loads the three fonts into fields, adds font sizes and density-scaled
 * spacing into a running height, and saves the score rows' offsets and Text objects. updateMenu,
 * which depends on that setup, fills the two lines with the level and total scores. checkMenuItem
 * advances to the next level and returns true, or shows the quit-play menu and returns false.
 */
package com.garlatix.christmach.match.menu.scene;

import android.content.Context;

import com.garlatix.christmach.match.MemoryMatch;
import com.garlatix.christmach.match.R;
import com.garlatix.christmach.match.menu.EnumMenu;
import com.garlatix.christmach.match.menu.MenuSceneMemory;
import com.garlatix.christmach.match.utils.FontUtility;
import com.garlatix.christmach.match.utils.GlobalUtils;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.scene.menu.MenuScene;
import org.anddev.andengine.entity.scene.menu.item.IMenuItem;
import org.anddev.andengine.entity.scene.menu.item.TextMenuItem;
import org.anddev.andengine.entity.text.Text;

public class NextLevelMenu<C extends Context & MenuScene.IOnMenuItemClickListener> extends
		MenuSceneMemory {

	public static final String BACKGROUND_NAME = "menu_background.png";
	public static final float SCREEN_CAPTURE_WIDTH = 0.85f;

	public static final int FONT_CAPTION_SIZE = 15;
	public static final int FONT_SCORE_SIZE = 10;
	public static final int FONT_SIZE = 15;

	public static final int MENU_ITEM_SPACING = 15;

	/**
	 * checkMenuItem indexes values() by the item id, so the declaration order of the constants
	 * fixes which action an id triggers.
	 */
	public enum MenuConstants implements EnumMenu {
		NEXT_LEVEL(R.string.menu_next_level), MAIN_MENU(R.string.menu_main_menu);

		/**
		 * String resource id of the label; setValue changes it for every user of the constant.
		 */
		private int mValue;

		private MenuConstants(int pValue) {
			mValue = pValue;
		}

		@Override
		public int getValue() {
			return mValue;
		}

		public void setValue(int pValue) {
			mValue = pValue;
		}

		@Override
		public int getOrdinal() {
			return this.ordinal();
		}

	}

	private FontUtility.FontGame mFontGameCaption;
	private FontUtility.FontGame mFontGameScore;
	private FontUtility.FontGame mFontMenuButton;

	private Text mTextLevelScore;
	private Text mTextTotalScore;

	/**
	 * Offsets from the panel's top, written by initMenuScene and used by updateMenu; 0 before
	 * initMenuScene runs.
	 */
	private int mHeightLevelScore;
	private int mHeightTotalScore;

	public NextLevelMenu(Engine pEngine, Context pContext) {
		super(pEngine, pContext);
	}

	@Override
	public boolean checkMenuItem(MemoryMatch pMemoryMatch, int pMenuItemId) {
		boolean play = false;
		// An id outside 0..1 throws ArrayIndexOutOfBoundsException before any action runs.
		MenuConstants menuConstant = MenuConstants.values()[pMenuItemId];

		switch (menuConstant) {
		case NEXT_LEVEL:
			pMemoryMatch.nextLevel();
			play = true;
			break;

		case MAIN_MENU:
			pMemoryMatch.showQuitPlayMenu();
			break;
		}

		return play;
	}

	@Override
	public EnumMenu[] values() {
		return MenuConstants.values();
	}

	@Override
	public IMenuItem initMenuItem(EnumMenu pEnumMenu, TextMenuItem pTextMenuItem) {
		return null;
	}

	@Override
	public void initMenuScene() {

		// Inicializar la escena.
		int totalHeight;
		int totalWidth;

		// Apply factor due the screen density.
		int itemSpacing = GlobalUtils.applyDimension(MENU_ITEM_SPACING);

		// Fonts.
		mFontGameCaption = FontUtility.loadFontGame(GlobalUtils.FONT_NAME, FONT_CAPTION_SIZE, mContext, mEngine);
		mFontGameScore = FontUtility.loadFontGame(GlobalUtils.FONT_NAME, FONT_SCORE_SIZE, mContext, mEngine);
		mFontMenuButton = FontUtility.loadFontGame(GlobalUtils.FONT_NAME, FONT_SIZE, mContext, mEngine);

		// Compute the height, starting below a top margin.
		totalHeight = itemSpacing;
		// Each row's offset is the running total before its own size is added; e.g. with
		// itemSpacing 20 and font sizes 15, 10, 15 the caption is at 20, the score rows at 75 and
		// 105, the button at 155, and the height ends at 210.
		int heightCaption = totalHeight;
		totalHeight += mFontGameCaption.getFontSize() + itemSpacing * 2;
		mHeightLevelScore = totalHeight;
		totalHeight += mFontGameScore.getFontSize() + itemSpacing;
		mHeightTotalScore = totalHeight;
		totalHeight += mFontGameScore.getFontSize() + itemSpacing * 2;

		int heightNextLevel = totalHeight;
		totalHeight += mFontMenuButton.getFontSize() + itemSpacing * 2;

		// Total width.
		totalWidth = (int) (mEngine.getCamera().getWidth() * SCREEN_CAPTURE_WIDTH);

		setBackgroundName(BACKGROUND_NAME);
		initScreenCapture(totalWidth, totalHeight);
		initMenuItem(mContext.getString(R.string.level_complete), mFontGameCaption, heightCaption);
		mTextLevelScore = new Text(0, 0, mFontGameScore.getFont(), "");
		mTextTotalScore = new Text(0, 0, mFontGameScore.getFont(), "");

		IMenuItem menuItem;

		// Init the 'Next level' menu button.
		menuItem = initMenuButton(MenuConstants.NEXT_LEVEL, mFontMenuButton.getFont());
		float x = getMiddleX((int) menuItem.getWidth());
		menuItem.setPosition(x, mY0 + heightNextLevel);
	}

	/**
	 * Needs initMenuScene first, since the font, Text fields and offsets are set there; each
	 * returned Text replaces the stored one.
	 */
	public void updateMenu(int pLevelScore, int pTotalScore) {
		mTextLevelScore = updateMenuItem(mTextLevelScore,
				mContext.getString(R.string.level_score, pLevelScore), mFontGameScore, mHeightLevelScore);
		mTextTotalScore = updateMenuItem(mTextTotalScore, mContext.getString(R.string.total_score, pTotalScore),
				mFontGameScore, mHeightTotalScore);
	}

}
