/*
 * Lays out a panel with a caption, one text row for each record slot and a Back button, and fills
 * the rows from the database when asked. initMenuScene computes every row's vertical offset into
 * mHeightScores and keeps the score font. updateMenu later walks the arcade cursor and writes a
 * rank-and-score text at each offset, handing the row's previous Text to updateMenuItem and
 * keeping what it returns. Back is the only clickable item and closes the panel.
 */
package com.garlatix.christmach.match.menu.scene.scores;

import android.content.Context;
import android.database.Cursor;

import com.garlatix.christmach.match.MemoryMatch;
import com.garlatix.christmach.match.R;
import com.garlatix.christmach.match.db.MemoryDbAdapter;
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

/**
 * The stored top scores, highest first, one row each, and a Back button. initMenuScene must run
 * before updateMenu, which fills the rows.
 */
public class HighScoresMenu<C extends Context & MenuScene.IOnMenuItemClickListener> extends
		MenuSceneMemory {

	public static final String BACKGROUND_NAME = "menu_background.png";
	public static final float SCREEN_CAPTURE_WIDTH = 0.8f;

	public static final int FONT_CAPTION_SIZE = 15;
	public static final int FONT_SCORE_SIZE = 10;
	public static final int FONT_SIZE = 15;

	public static final int MENU_ITEM_SPACING = 15;

	public enum MenuConstants implements EnumMenu {
		BACK(R.string.menu_back);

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

	/**
	 * Loaded in initMenuScene and reused for every score row by updateMenu.
	 */
	private FontUtility.FontGame mFontGameScore;

	/**
	 * One Text per record slot. Each entry is null until updateMenu first fills that row, and
	 * afterwards it holds the Text that updateMenuItem returned for it.
	 */
	private Text[] mTextScores = new Text[MemoryDbAdapter.COUNT_RECORDS];

	/**
	 * Y offsets from mY0, one for each row, written by initMenuScene and read by updateMenu.
	 */
	private int[] mHeightScores = new int[MemoryDbAdapter.COUNT_RECORDS];

	public HighScoresMenu(Engine pEngine, Context pContext) {
		super(pEngine, pContext);
	}

	@Override
	public boolean checkMenuItem(MemoryMatch pMemoryMatch, int pMenuItemId) {
		// BACK is the only constant, so any id other than 0 throws ArrayIndexOutOfBoundsException.
		MenuConstants menuConstant = MenuConstants.values()[pMenuItemId];

		switch (menuConstant) {
		case BACK:
			// Close the menu
			back();
			break;
		}

		// Reports false for every item, Back included.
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

		int itemSpacing = GlobalUtils.applyDimension(MENU_ITEM_SPACING);

		FontUtility.FontGame fontGameCaption = FontUtility.loadFontGame(GlobalUtils.FONT_NAME, FONT_CAPTION_SIZE, mContext,
				mEngine);
		mFontGameScore = FontUtility.loadFontGame(GlobalUtils.FONT_NAME, FONT_SCORE_SIZE, mContext, mEngine);
		FontUtility.FontGame fontMenuButton = FontUtility
				.loadFontGame(GlobalUtils.FONT_NAME, FONT_SIZE, mContext, mEngine);

		// Offsets are measured from mY0: caption, one row per stored score, then Back.
		int totalHeight = itemSpacing;
		int heightCaption = totalHeight;
		totalHeight += fontGameCaption.getFontSize() + itemSpacing * 2;
		// Each score row takes its font size plus one spacing, which is tighter than the caption's
		// two. Example with spacing 15, caption font 15, score font 10 and three slots: the
		// caption is at 15, the rows at 60, 85 and 110, the loop ends at 135, Back lands at 150
		// and the total height is 195.
		for (int i = 0; i < mHeightScores.length; i++) {
			mHeightScores[i] = totalHeight;
			totalHeight += mFontGameScore.getFontSize() + itemSpacing;
		}
		// An extra gap separates the last score row from Back.
		totalHeight += itemSpacing;
		int heightBack = totalHeight;
		totalHeight += fontMenuButton.getFontSize() + itemSpacing * 2;

		int totalWidth = (int) (mEngine.getCamera().getWidth() * SCREEN_CAPTURE_WIDTH);

		setBackgroundName(BACKGROUND_NAME);
		initScreenCapture(totalWidth, totalHeight);
		initMenuItem(mContext.getString(R.string.menu_high_scores), fontGameCaption, heightCaption);

		IMenuItem menuItem = initMenuButton(MenuConstants.BACK, fontMenuButton.getFont());
		// Back is centered by its own width alone.
		float x = getMiddleX((int) menuItem.getWidth());
		menuItem.setPosition(x, mY0 + heightBack);
	}

	/**
	 * Reads the stored scores again, highest first, into the rows.
	 */
	public void updateMenu() {
		Cursor cursor = MemoryDbManager.fetchArcadeAllItems();
		int row = 0;
		// Stops at whichever runs out first, the rows or the cursor. With fewer stored scores than
		// rows, the extra rows keep their previous Text, which is still null on the first call.
		while (row < mTextScores.length && cursor.moveToNext()) {
			int score = cursor.getInt(cursor.getColumnIndex(MemoryDbAdapter.KEY_SCORE));
			// The rank is row + 1, so the first cursor row shows as 1.
			mTextScores[row] = updateMenuItem(mTextScores[row],
					mContext.getString(R.string.high_score_row, row + 1, score), mFontGameScore, mHeightScores[row]);
			row++;
		}
	}

}
