/*
 * Builds the title menu: one image button per MenuConstants entry, a sound toggle from
 * MainMenuScene and, when the leaderboard is available, a leaderboard icon in the top-right
 * corner. Button ids are enum ordinals, which checkMenuItem maps back to start a game or open the
 * high-score, quit or more-games screen. initMenuScene must run initSoundArea before placing the
 * leaderboard icon, because that call sets mBorderItem.
 */
package com.garlatix.christmach.match.menu.main;

import android.content.Context;

import com.garlatix.christmach.match.MemoryMatch;
import com.garlatix.christmach.match.audio.SoundAdapter;
import com.garlatix.christmach.match.audio.sound.SoundAsset;
import com.garlatix.christmach.match.menu.EnumMenu;
import com.garlatix.christmach.match.utils.GlobalUtils;
import com.garlatix.christmach.match.utils.ScoreUtility;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.scene.menu.MenuScene;
import org.anddev.andengine.entity.scene.menu.item.IMenuItem;
import org.anddev.andengine.entity.scene.menu.item.TextMenuItem;
import org.anddev.andengine.entity.scene.menu.item.decorator.ColorMenuItemDecorator;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class GameMenu<C extends Context & MenuScene.IOnMenuItemClickListener> extends MainMenuScene {

    /**
     * Sizes are base units passed through GlobalUtils.applyDimension before use.
     */
    public static final int MENU_ITEM_WIDTH = 180;
    public static final int MENU_ITEM_HEIGHT = 45;
    public static final int MENU_ITEM_SEP = 4;

    public static final String GOOGLE_PLAY_ICON = "google_play_icon.png";
    /**
     * Side of the square leaderboard icon, in the same base units.
     */
    public static final int SCORELOOP_SIZE = 100;

    /**
     * Entries are image buttons; the declaration order fixes each ordinal and thus the item id
     * that checkMenuItem decodes.
     */
    public enum MenuConstants implements EnumMenu {

        ARCADE("menu_play.png"),
        HIGH_SCORES("menu_high_scores.png"),
        MORE_GAMES("menu_more_games.png"),
        QUIT("menu_quit.png");

        private String mImage;

        MenuConstants(String pImage) {
            this.mImage = pImage;
        }

        /**
         * initMenuScene here builds sprites from getImage and never reads this label resource.
         */
        @Override
        public int getValue() {
            return 0;
        }

        @Override
        public int getOrdinal(){
            return ordinal();
        }

        public String getImage() {
            return mImage;
        }
    }

    public GameMenu(Engine pEngine, C pContext) {
        super(pEngine, pContext);
    }

    @Override
    public boolean checkMenuItem(MemoryMatch pMemoryMatch, int pMenuItemId) {
        boolean startedGame = false;

        // The id indexes values(), so it must be an ordinal of this enum; any other id throws
        // ArrayIndexOutOfBoundsException.
        MenuConstants gameMenu = MenuConstants.values()[pMenuItemId];

        switch (gameMenu) {

            case ARCADE:
                pMemoryMatch.startGame();
                startedGame = true;
                break;

            case HIGH_SCORES:

                pMemoryMatch.showHighScoresMenu();

                break;
            case QUIT:

                pMemoryMatch.showQuitMenu();

                break;
            case MORE_GAMES:

                pMemoryMatch.showMoreGames();

                break;
        }

        // True only for ARCADE, the one choice that starts a game.
        return startedGame;
    }

    @Override
    public EnumMenu[] values() {
        return MenuConstants.values();
    }

    @Override
    public IMenuItem initMenuItem(EnumMenu pEnumMenu, TextMenuItem pTextMenuItem) {
        return new ColorMenuItemDecorator(pTextMenuItem, 1,1, 0, 0, 1, 1);
    }

    @Override
    public void initMenuScene(){

        // set items
        int widthMenuItem = GlobalUtils.applyDimension(MENU_ITEM_WIDTH);
        int heightMenuItem = GlobalUtils.applyDimension(MENU_ITEM_HEIGHT);
        int sepMenuItem = GlobalUtils.applyDimension(MENU_ITEM_SEP);

        for (MenuConstants menuConstants : MenuConstants.values()) {

            // Load Image
            String imageName = menuConstants.getImage();
            BitmapTextureAtlas bitmapTextureAtlas = new BitmapTextureAtlas(512, 256, TextureOptions.BILINEAR);
            // Each image is split into a 2x1 tile grid, one atlas per button.
            TiledTextureRegion textureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(bitmapTextureAtlas, mContext, imageName, 0, 0, 2, 1);
            mEngine.getTextureManager().loadTexture(bitmapTextureAtlas);

            // The ordinal becomes the item id, matching the lookup in checkMenuItem.
            MenuItemSprite menuItemSprite = new MenuItemSprite(menuConstants.getOrdinal(),textureRegion);
            menuItemSprite.setWidth(widthMenuItem);
            menuItemSprite.setHeight(heightMenuItem);

            addMenuItem(menuItemSprite);

        }

        // layout position Vertical
        setMenuAnimator(new MainMenuAnimator(sepMenuItem));
        // buildAnimations runs after every button has been added, so the vertical layout includes
        // all of them.
        buildAnimations();

        setBackgroundEnabled(false);

        setOnMenuItemClickListener((MenuScene.IOnMenuItemClickListener) mContext);

        // Sets mBorderItem, which the icon position below relies on.
        initSoundArea();

        // Load Image
        BitmapTextureAtlas bitmapTextureAtlas = new BitmapTextureAtlas(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        TextureRegion scoreloopTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bitmapTextureAtlas, mContext, GOOGLE_PLAY_ICON, 0, 0);
        mEngine.getTextureManager().loadTexture(bitmapTextureAtlas);

        // Active or not Google Play game
        if(ScoreUtility.isLeaderboardAvailable()) {
            int scoreloopSize = GlobalUtils.applyDimension(SCORELOOP_SIZE);

            // Example: if applyDimension leaves 100 and 40 unchanged, mBorderItem is 20, so the
            // icon sits at x = width - 120, y = 10.
            int x = (int) (mCamera.getWidth() - scoreloopSize - mBorderItem);
            int y = (int) (mBorderItem/2);

            Sprite scoreloop = new Sprite(x, y, scoreloopSize, scoreloopSize, scoreloopTextureRegion) {

                @Override
                public boolean onAreaTouched(final TouchEvent pAreaTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
                    // Acts on touch down only, but returns true for every event so the icon
                    // consumes all touches on it.
                    if (pAreaTouchEvent.isActionDown()) {

                        SoundAdapter.playSound(SoundAsset.PRESS_BUTTON);

                        ScoreUtility.showLeaderboard();
                    }
                    return true;
                }
            };

            attachChild(scoreloop);
            registerTouchArea(scoreloop);
        }

    }

}
