/*
 * Lays out a menu scene with a caption, three score lines and two buttons, and turns a button's
 * item id into a game action. initMenuScene must run first: it loads the fonts, stacks the rows in
 * a running height, and stores the score rows' offsets and empty Text objects in fields.
 * updateMenu later refills those Text objects with the level, total and stored best scores.
 * checkMenuItem starts the game or shows the main menu and returns false in both cases.
 */
package com.garlatix.christmach.match.menu.scene;

import android.content.Context;

import com.garlatix.christmach.match.MemoryMatch;
import com.garlatix.christmach.match.R;
import com.garlatix.christmach.match.db.MemoryDbManager;
import com.garlatix.christmach.match.menu.EnumMenu;
import com.garlatix.christmach.match.menu.MenuSceneMemory;
import com.garlatix.christmach.match.utils.FontUtility;
import com.garlatix.christmach.match.utils.GlobalUtils;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.scene.menu.MenuScene;
import org.anddev.andengine.entity.scene.menu.item.IMenuItem;
import org.anddev.andengine.entity.scene.menu.item.TextMenuItem;
import org.anddev.andengine.entity.text.Text;

public class GameCompleteMenu<C extends Context & MenuScene.IOnMenuItemClickListener> extends
		MenuSceneMemory {

	public static final String BACKGROUND_NAME = "menu_background.png";
	public static final float SCREEN_CAPTURE_WIDTH = 0.8f;

	public static final int FONT_CAPTION_SIZE = 15;
	public static final int FONT_SCORE_SIZE = 10;
	public static final int FONT_SIZE = 15;

	public static final int MENU_ITEM_SPACING = 15;

	/**
	 * checkMenuItem uses the item id as an index into values(), so the order of these constants
	 * decides which action each id triggers.
	 */
	public enum MenuConstants implements EnumMenu {
		PLAY_AGAIN(R.string.menu_play_again), MAIN_MENU(R.string.menu_main_menu);

		/**
		 * String resource id of the label; setValue changes it for every user of the constant,
		 * since each enum constant is a single shared instance.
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

	private FontUtility.FontGame mFontGameScore;

	private Text mTextLevelScore;
	private Text mTextYourScore;
	private Text mTextBestScore;

	/**
	 * Offsets of the score rows from the panel's top, saved by initMenuScene so updateMenu can
	 * place new text without redoing the layout; they stay 0 until initMenuScene runs.
	 */
	private int mHeightLevelScore;
	private int mHeightYourScore;
	private int mHeightBestScore;

	public GameCompleteMenu(Engine pEngine, Context pContext) {
		super(pEngine, pContext);
	}

	@Override
	public boolean checkMenuItem(MemoryMatch pMemoryMatch, int pMenuItemId) {
		// An id outside 0..1 throws ArrayIndexOutOfBoundsException here, before any action runs.
		MenuConstants menuConstant = MenuConstants.values()[pMenuItemId];

		switch (menuConstant) {
		case PLAY_AGAIN:
			pMemoryMatch.startGame();
			break;

		case MAIN_MENU:
			pMemoryMatch.showMainMenu();
			break;
		}

		return false;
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
		FontUtility.FontGame fontGameCaption = FontUtility.loadFontGame(GlobalUtils.FONT_NAME, FONT_CAPTION_SIZE, mContext,
				mEngine);
		mFontGameScore = FontUtility.loadFontGame(GlobalUtils.FONT_NAME, FONT_SCORE_SIZE, mContext, mEngine);
		FontUtility.FontGame fontMenuButton = FontUtility
				.loadFontGame(GlobalUtils.FONT_NAME, FONT_SIZE, mContext, mEngine);

		// Compute the height, starting below a top margin.
		totalHeight = itemSpacing;
		// Each row's offset is the running total before its own font size and spacing are added;
		// e.g. with itemSpacing 20 and font sizes 15, 10, 15 the caption sits at 20, the score
		// rows at 75, 125 and 155, the buttons at 205 and 260, and the height ends at 315.
		int heightCaption = totalHeight;
		totalHeight += fontGameCaption.getFontSize() + itemSpacing * 2;
		mHeightLevelScore = totalHeight;
		totalHeight += mFontGameScore.getFontSize() + itemSpacing * 2;
		mHeightYourScore = totalHeight;
		totalHeight += mFontGameScore.getFontSize() + itemSpacing;
		mHeightBestScore = totalHeight;
		totalHeight += mFontGameScore.getFontSize() + itemSpacing * 2;

		int heightPlayAgain = totalHeight;
		totalHeight += fontMenuButton.getFontSize() + itemSpacing * 2;
		int heightMainMenu = totalHeight;
		totalHeight += fontMenuButton.getFontSize() + itemSpacing * 2;

		// Total width.
		totalWidth = (int) (mEngine.getCamera().getWidth() * SCREEN_CAPTURE_WIDTH);

		// The width is a fraction of the camera width, e.g. 800 * 0.8 = 640, cast down to int.
		setBackgroundName(BACKGROUND_NAME);
		initScreenCapture(totalWidth, totalHeight);
		initMenuItem(mContext.getString(R.string.menu_game_complete), fontGameCaption, heightCaption);
		mTextLevelScore = new Text(0, 0, mFontGameScore.getFont(), "");
		mTextYourScore = new Text(0, 0, mFontGameScore.getFont(), "");
		mTextBestScore = new Text(0, 0, mFontGameScore.getFont(), "");

		IMenuItem menuItem;

		// Init the 'Play again' menu button.
		menuItem = initMenuButton(MenuConstants.PLAY_AGAIN, fontMenuButton.getFont());
		// getMiddleX is given the button's own width, and y is the panel origin mY0 plus the
		// precomputed offset.
		float x = getMiddleX((int) menuItem.getWidth());
		menuItem.setPosition(x, mY0 + heightPlayAgain);

		// Init the 'Main menu' menu button.
		menuItem = initMenuButton(MenuConstants.MAIN_MENU, fontMenuButton.getFont());
		x = getMiddleX((int) menuItem.getWidth());
		menuItem.setPosition(x, mY0 + heightMainMenu);
	}

	/**
	 * Needs initMenuScene first: before it, mFontGameScore and the Text fields are null and the
	 * offsets 0. Each updateMenuItem result replaces the stored Text, so the next call works on
	 * the current one.
	 */
	public void updateMenu(int pLevelScore, int pTotalScore) {
		mTextLevelScore = updateMenuItem(mTextLevelScore,
				mContext.getString(R.string.level_score, pLevelScore), mFontGameScore, mHeightLevelScore);
		mTextYourScore = updateMenuItem(mTextYourScore, mContext.getString(R.string.your_score, pTotalScore),
				mFontGameScore, mHeightYourScore);

		// Read high score
		int bestScore = MemoryDbManager.getHighScore();
		// The best score is read from MemoryDbManager on every call, not taken from the arguments.
		mTextBestScore = updateMenuItem(mTextBestScore, mContext.getString(R.string.best_score, bestScore),
				mFontGameScore, mHeightBestScore);
	}

}
