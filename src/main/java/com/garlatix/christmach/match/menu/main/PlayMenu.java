/*
 * Builds the pause menu shown during play: a dimmed screen, a centred background panel, the
 * continue, replay and main-menu text items, and the inherited sound toggle. checkMenuItem returns
 * true for CONTINUE and REPLAY and false for MAIN_MENU, where a completed game goes straight to
 * the main menu and any other status asks for quit confirmation first.
 */
package com.garlatix.christmach.match.menu.main;

import android.content.Context;

import com.garlatix.christmach.match.GameStatus;
import com.garlatix.christmach.match.MemoryMatch;
import com.garlatix.christmach.match.R;
import com.garlatix.christmach.match.menu.EnumMenu;
import com.garlatix.christmach.match.utils.FontUtility;
import com.garlatix.christmach.match.utils.GlobalUtils;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.scene.menu.MenuScene;
import org.anddev.andengine.entity.scene.menu.item.IMenuItem;
import org.anddev.andengine.entity.scene.menu.item.TextMenuItem;
import org.anddev.andengine.entity.scene.menu.item.decorator.ColorMenuItemDecorator;

public class PlayMenu<C extends Context & MenuScene.IOnMenuItemClickListener> extends MainMenuScene{

    public static final String BACKGROUND_NAME = "menu_background.png";

    /**
     * Panel width as a fraction of camera width.
     */
    public static final float SCREEN_CAPTURE_WIDTH = 0.8f;
    public static final int FONT_SIZE = 15;


    public enum MenuConstants implements EnumMenu {

        CONTINUE(R.string.menu_continue),
        REPLAY(R.string.menu_replay),
        MAIN_MENU(R.string.menu_main_menu);

        private int mValue;

        MenuConstants(int pValue) {
            mValue = pValue;
        }

        public int getValue() {
            return mValue;
        }

        /**
         * Changes the shared enum constant, so every later item built from it uses the new label
         * resource.
         */
        public void setValue(int pValue) {
            this.mValue = pValue;
        }

        @Override
        public int getOrdinal(){
            return ordinal();
        }
    }

    public PlayMenu(Engine pEngine, C pContext) {
        super(pEngine, pContext);
    }

    @Override
    public boolean checkMenuItem(MemoryMatch pMemoryMatch, int pMenuItemId) {
        boolean result = true;

        // The id must be an ordinal of this enum; other ids throw ArrayIndexOutOfBoundsException.
        MenuConstants pauseMenu = MenuConstants.values()[pMenuItemId];

        switch (pauseMenu) {

            case REPLAY:

                // Replay level
                pMemoryMatch.replayLevel();

                break;
            case CONTINUE:

                // Unpause, basically go back to the game.
                pMemoryMatch.showPlayScene();

                break;

            case MAIN_MENU:
                if(GameStatus.COMPLETED.equals(pMemoryMatch.getGameStatus())){

                    // return to Menu
                    pMemoryMatch.showMainMenu();

                }else {

                    // Confirm quit game
                    pMemoryMatch.showQuitPlayMenu();

                }
                result = false;
                break;
            default:
                result = false;
                break;
        }

        return result;
    }

    @Override
    public EnumMenu[] values() {
        return MenuConstants.values();
    }

    @Override
    public IMenuItem initMenuItem(EnumMenu pEnumMenu, TextMenuItem pMenuItem) {
        return new ColorMenuItemDecorator(pMenuItem, 1,1, 0, 0, 1, 1);
    }

    @Override
    public void initMenuScene(){

        FontUtility.FontGame fontGame = FontUtility.loadFontGame(GlobalUtils.FONT_NAME, FONT_SIZE, mContext, mEngine);

        // Set background level
        setBackgroundName(BACKGROUND_NAME);
        // The background name must be set before initScreenCapture, which loads it. Example: an
        // 800px camera and a font size of 15 give a 640x150 panel.
        int totalWidth = (int)(mEngine.getCamera().getWidth() * SCREEN_CAPTURE_WIDTH);
        final int totalHeight = fontGame.getFontSize() * 10;
        initScreenCapture(totalWidth, totalHeight);

        // Adds the text items and sound icon and sets the click listener again, on top of the
        // panel just built.
        super.initMenuScene(fontGame);

    }

}
