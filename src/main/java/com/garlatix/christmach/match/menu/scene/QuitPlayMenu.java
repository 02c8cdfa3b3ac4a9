/*
 * Builds a confirmation panel over the running game and dispatches its clicks. initMenuScene loads
 * two fonts, stacks a caption and a row of two buttons, sizes the panel from that stack, and then
 * centers the Yes/No row. checkMenuItem turns the clicked id back into a MenuConstants entry: Yes
 * moves to the main menu and No closes this panel through back().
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

/**
 * Confirmation to leave the game being played, with a centered Yes/No pair.
 */
public class QuitPlayMenu<C extends Context & MenuScene.IOnMenuItemClickListener>
		extends MenuSceneMemory {

	public static final String BACKGROUND_NAME = "menu_background.png";
	public static final float SCREEN_CAPTURE_WIDTH = 0.8f;

	public static final int FONT_CAPTION_SIZE = 15;
	public static final int FONT_SIZE = 15;

	public static final int MENU_ITEM_SPACING = 15;

	/**
	 * Item ids are the ordinals of these constants, because checkMenuItem indexes values() with
	 * the id, so reordering them swaps the meaning of the buttons; each value is the string
	 * resource used for the label.
	 */
	public enum MenuConstants implements EnumMenu {
		YES(R.string.dialog_yes), NO(R.string.dialog_no);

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

	public QuitPlayMenu(Engine pEngine, Context pContext) {
		super(pEngine, pContext);
	}

	@Override
	public boolean checkMenuItem(MemoryMatch pMemoryMatch, int pMenuItemId) {
		boolean quit = false;
		// An id outside 0..1 throws ArrayIndexOutOfBoundsException.
		MenuConstants menuConstant = MenuConstants.values()[pMenuItemId];

		switch (menuConstant) {
		case YES:
			pMemoryMatch.showMainMenu();
			quit = true;
			break;

		case NO:
			// Close the menu, the one beneath stays as it was.
			back();
			break;
		}

		// Only Yes returns true.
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

		int itemSpacing = GlobalUtils.applyDimension(MENU_ITEM_SPACING);

		FontUtility.FontGame fontGameCaption = FontUtility.loadFontGame(
				GlobalUtils.FONT_NAME, FONT_CAPTION_SIZE, mContext, mEngine);
		FontUtility.FontGame fontMenuButton = FontUtility.loadFontGame(
				GlobalUtils.FONT_NAME, FONT_SIZE, mContext, mEngine);

		// Offsets are measured from mY0: caption, then the Yes/No row.
		int totalHeight = itemSpacing;
		int heightCaption = totalHeight;
		// The caption sits at s and the button row at s + f + 2s. With spacing s = 15 and both
		// font sizes 15, the caption is at 15 and the row at 60, and the total is 60 + 15 + 30 =
		// 105.
		totalHeight += fontGameCaption.getFontSize() + itemSpacing * 2;
		int heightYesNo = totalHeight;
		totalHeight += fontMenuButton.getFontSize() + itemSpacing * 2;

		// The panel takes 80% of the camera width, so a 480-wide camera gives 384.
		int totalWidth = (int) (mEngine.getCamera().getWidth() * SCREEN_CAPTURE_WIDTH);

		setBackgroundName(BACKGROUND_NAME);
		// The heights computed above size the panel before the caption and buttons are placed
		// inside it.
		initScreenCapture(totalWidth, totalHeight);
		initMenuItem(mContext.getString(R.string.play_menu_quit),
				fontGameCaption, heightCaption);

		// Yes and No buttons side by side, centered as a pair.
		IMenuItem menuItem = initMenuButton(MenuConstants.YES, fontMenuButton.getFont());
		IMenuItem menuItem2 = initMenuButton(MenuConstants.NO,
				fontMenuButton.getFont());

		// Centers one span: both button widths plus the gap between them. The cast drops any
		// fraction, so a span of 100.6 becomes 100.
		float x = getMiddleX((int) (menuItem.getWidth() + itemSpacing + menuItem2
				.getWidth()));
		menuItem.setPosition(x, mY0 + heightYesNo);
		// No starts one gap past Yes's right edge on the same row, so the pair stays centered as a
		// whole.
		menuItem2.setPosition(menuItem.getWidth() + x + itemSpacing, mY0 + heightYesNo);

	}

}
