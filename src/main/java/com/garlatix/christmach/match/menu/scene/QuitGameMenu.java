/*
 * Lays out a menu scene with a caption, one centered button and a Yes/No pair on one row, and maps
 * clicks to actions. initMenuScene adds font sizes and density-scaled spacing into a running
 * height to size the panel and places the buttons at mY0 plus each row's offset. checkMenuItem
 * calls back() for MORE_GAMES and NO, additionally showing more games for MORE_GAMES, while YES
 * quits the game and is the only choice that returns true.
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

public class QuitGameMenu<C extends Context & MenuScene.IOnMenuItemClickListener>
		extends MenuSceneMemory {

	public static final String BACKGROUND_NAME = "menu_background.png";
	public static final float SCREEN_CAPTURE_WIDTH = 0.8f;

	public static final int FONT_CAPTION_SIZE = 15;
	public static final int FONT_MORE_GAMES_SIZE = 17;
	public static final int FONT_SIZE = 15;

	public static final int MENU_ITEM_SPACING = 15;

	/**
	 * checkMenuItem indexes values() by the item id, so the declaration order here decides which
	 * action each id runs.
	 */
	public enum MenuConstants implements EnumMenu {
		MORE_GAMES(R.string.menu_more_games), YES(R.string.dialog_yes), NO(
				R.string.dialog_no);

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

	public QuitGameMenu(Engine pEngine, Context pContext) {
		super(pEngine, pContext);
	}

	@Override
	public boolean checkMenuItem(MemoryMatch pMemoryMatch, int pMenuItemId) {
		boolean quit = false;
		// An id outside 0..2 throws ArrayIndexOutOfBoundsException before any action runs.
		MenuConstants menuConstant = MenuConstants.values()[pMenuItemId];

		switch (menuConstant) {
		case MORE_GAMES:
			// Close the menu
			back();

			// back() runs before showMoreGames, and this case returns false.
			pMemoryMatch.showMoreGames();
			break;

		case YES:
			pMemoryMatch.quitGame();
			quit = true;
			break;

		case NO:
			// Close the menu
			back();
			break;
		}

		return quit;

	}

	@Override
	public EnumMenu[] values() {
		return MenuConstants.values();
	}

	@Override
	public IMenuItem initMenuItem(EnumMenu pEnumMenu,
			TextMenuItem pTextMenuItem) {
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
		FontUtility.FontGame fontGameCaption = FontUtility.loadFontGame(
				GlobalUtils.FONT_NAME, FONT_CAPTION_SIZE, mContext,
				mEngine);
		FontUtility.FontGame fontGameMoreGames = FontUtility.loadFontGame(
				GlobalUtils.FONT_NAME, FONT_MORE_GAMES_SIZE, mContext,
				mEngine);
		FontUtility.FontGame fontMenuButton = FontUtility.loadFontGame(
				GlobalUtils.FONT_NAME, FONT_SIZE, mContext, mEngine);

		// Compute the height, starting below a top margin.
		totalHeight = itemSpacing;
		// Offsets are the running total before each row's own size; e.g. with itemSpacing 20 and
		// font sizes 15, 17, 15 the caption is at 20, the more-games row at 75, the Yes/No row at
		// 132, and the height ends at 187.
		int heightCaption = totalHeight;
		totalHeight += fontGameCaption.getFontSize() + itemSpacing * 2;
		int heightMoreGames = totalHeight;
		// This row's height comes from the size-17 font, while the button on it is built with
		// fontMenuButton.
		totalHeight += fontGameMoreGames.getFontSize() + itemSpacing * 2;
		int heightYesNo = totalHeight;
		totalHeight += fontMenuButton.getFontSize() + itemSpacing * 2;

		// Total width.
		totalWidth = (int) (mEngine.getCamera().getWidth() * SCREEN_CAPTURE_WIDTH);

		setBackgroundName(BACKGROUND_NAME);
		initScreenCapture(totalWidth, totalHeight);
		initMenuItem(mContext.getString(R.string.play_menu_quit),
				fontGameCaption, heightCaption);

		IMenuItem menuItem;

		// Init the more games menu button.
		menuItem = initMenuButton(MenuConstants.MORE_GAMES,
				fontMenuButton.getFont());
		float x = getMiddleX((int) menuItem.getWidth());
		menuItem.setPosition(x, mY0 + heightMoreGames);

		// Yes and No buttons side by side, centered as a pair.
		menuItem = initMenuButton(MenuConstants.YES, fontMenuButton.getFont());
		IMenuItem menuItemNo = initMenuButton(MenuConstants.NO,
				fontMenuButton.getFont());

		// The pair's combined width is Yes plus one spacing plus No, e.g. 60 + 20 + 50 = 130, and
		// that total is centered.
		x = getMiddleX((int) (menuItem.getWidth() + itemSpacing + menuItemNo
				.getWidth()));
		menuItem.setPosition(x, mY0 + heightYesNo);
		// No starts after Yes's width and one spacing, e.g. at x + 80 with the widths above, so
		// both share the same y.
		menuItemNo.setPosition(menuItem.getWidth() + x + itemSpacing, mY0 + heightYesNo);

	}

}
