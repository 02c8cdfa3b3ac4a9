/*
 * Lays out a menu scene with a caption, two score lines and two buttons, and turns a button's item
 * id into a game action. initMenuScene must run before updateMenu: it loads the fonts, stacks the
 * rows in a running height, and keeps the score rows' offsets and Text objects in fields.
 * updateMenu fills them with the given total and the stored best score. checkMenuItem either
 * replays the level and returns true, or shows the quit-play menu and returns false.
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

public class GameOverMenu<C extends Context & MenuScene.IOnMenuItemClickListener> extends
		MenuSceneMemory {

	public static final String BACKGROUND_NAME = "menu_background.png";
	public static final float SCREEN_CAPTURE_WIDTH = 0.8f;

	public static final int FONT_CAPTION_SIZE = 15;
	public static final int FONT_SCORE_SIZE = 10;
	public static final int FONT_SIZE = 15;

	public static final int MENU_ITEM_SPACING = 15;

	/**
	 * checkMenuItem indexes values() by the item id, so reordering these constants swaps which
	 * action each id runs.
	 */
	public enum MenuConstants implements EnumMenu {
		TRY_AGAIN(R.string.menu_try_again), MAIN_MENU(R.string.menu_main_menu);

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

	private FontUtility.FontGame mFontGameScore;

	private Text mTextYourScore;
	private Text mTextBestScore;

	/**
	 * Offsets from the panel's top, set in initMenuScene and read by updateMenu; 0 until
	 * initMenuScene has run.
	 */
	private int mHeightYourScore;
	private int mHeightBestScore;

	public GameOverMenu(Engine pEngine, Context pContext) {
		super(pEngine, pContext);
	}

	@Override
	public boolean checkMenuItem(MemoryMatch pMemoryMatch, int pMenuItemId) {
		boolean play = false;
		// An id outside 0..1 throws ArrayIndexOutOfBoundsException before any action runs.
		MenuConstants menuConstant = MenuConstants.values()[pMenuItemId];

		switch (menuConstant) {
		case TRY_AGAIN:
			// Replay the last level.
			pMemoryMatch.replayLevel();
			// true is returned only for this button; the main-menu choice leaves play false.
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
		FontUtility.FontGame fontGameCaption = FontUtility.loadFontGame(GlobalUtils.FONT_NAME, FONT_CAPTION_SIZE, mContext,
				mEngine);
		mFontGameScore = FontUtility.loadFontGame(GlobalUtils.FONT_NAME, FONT_SCORE_SIZE, mContext, mEngine);
		FontUtility.FontGame fontMenuButton = FontUtility
				.loadFontGame(GlobalUtils.FONT_NAME, FONT_SIZE, mContext, mEngine);

		// Compute the height, starting below a top margin.
		totalHeight = itemSpacing;
		// Each row's offset is the running total before its own font size and spacing are added;
		// e.g. with itemSpacing 20 and font sizes 15, 10, 15 the caption is at 20, the score rows
		// at 75 and 105, the buttons at 155 and 210, and the height ends at 265.
		int heightCaption = totalHeight;
		totalHeight += fontGameCaption.getFontSize() + itemSpacing * 2;
		mHeightYourScore = totalHeight;
		// Only one spacing follows this row, so the two score lines sit closer together than the
		// other rows.
		totalHeight += mFontGameScore.getFontSize() + itemSpacing;
		mHeightBestScore = totalHeight;
		totalHeight += mFontGameScore.getFontSize() + itemSpacing * 2;

		int heightTryAgain = totalHeight;
		totalHeight += fontMenuButton.getFontSize() + itemSpacing * 2;
		int heightMainMenu = totalHeight;
		totalHeight += fontMenuButton.getFontSize() + itemSpacing * 2;

		// Total width.
		totalWidth = (int) (mEngine.getCamera().getWidth() * SCREEN_CAPTURE_WIDTH);

		setBackgroundName(BACKGROUND_NAME);
		initScreenCapture(totalWidth, totalHeight);
		initMenuItem(mContext.getString(R.string.menu_game_over), fontGameCaption, heightCaption);
		mTextYourScore = new Text(0, 0, fontGameCaption.getFont(), "");
		mTextBestScore = new Text(0, 0, mFontGameScore.getFont(), "");

		IMenuItem menuItem;

		// Init the 'Try again' menu button.
		menuItem = initMenuButton(MenuConstants.TRY_AGAIN, fontMenuButton.getFont());
		// Each button is centered from its own width; its y is mY0 plus the offset computed above.
		float x = getMiddleX((int) menuItem.getWidth());
		menuItem.setPosition(x, mY0 + heightTryAgain);

		// Init the 'Main menu' menu button.
		menuItem = initMenuButton(MenuConstants.MAIN_MENU, fontMenuButton.getFont());
		x = getMiddleX((int) menuItem.getWidth());
		menuItem.setPosition(x, mY0 + heightMainMenu);
	}

	/**
	 * Relies on initMenuScene having set the font, Text fields and offsets; each updateMenuItem
	 * result replaces the stored Text for the next call.
	 */
	public void updateMenu(int pTotalScore) {
		mTextYourScore = updateMenuItem(mTextYourScore, mContext.getString(R.string.your_score, pTotalScore),
				mFontGameScore, mHeightYourScore);

		// Read high score
		int bestScore = MemoryDbManager.getHighScore();
		mTextBestScore = updateMenuItem(mTextBestScore, mContext.getString(R.string.best_score, bestScore),
				mFontGameScore, mHeightBestScore);
	}

}
