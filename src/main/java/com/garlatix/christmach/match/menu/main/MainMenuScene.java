/*
 * Base for full-screen main menus: it builds a vertical column of text items from a subclass's
 * EnumMenu values and adds a sound toggle icon in the bottom-right corner. The toggle and
 * updateSound share one 64x64 atlas, so switching music on or off swaps the atlas contents instead
 * of creating a new sprite.
 */
package com.garlatix.christmach.match.menu.main;

import android.content.Context;

import com.garlatix.christmach.match.audio.Options;
import com.garlatix.christmach.match.audio.SoundAdapter;
import com.garlatix.christmach.match.audio.sound.SoundAsset;
import com.garlatix.christmach.match.menu.EnumMenu;
import com.garlatix.christmach.match.menu.MenuSceneMemory;
import com.garlatix.christmach.match.utils.FontUtility;
import com.garlatix.christmach.match.utils.GlobalUtils;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.scene.menu.MenuScene;
import org.anddev.andengine.entity.scene.menu.item.IMenuItem;
import org.anddev.andengine.entity.scene.menu.item.TextMenuItem;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.ui.activity.BaseGameActivity;

public abstract class MainMenuScene extends MenuSceneMemory {

    public static final String SOUND_ON = "sound_on.png";
    public static final String SOUND_OFF = "sound_off.png";

    public static final int SOUND_SIZE = 40;
    public static final int FONT_SIZE = 18;


    /**
     * Replaced in initSoundArea; updateSound later rewrites whichever atlas that call loaded.
     */
    private BitmapTextureAtlas mBitmapTextureAtlas = new BitmapTextureAtlas(64, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);

    /**
     * Gap between the sound icon and the screen edge; zero until initSoundArea runs.
     */
    protected int mBorderItem;


    public MainMenuScene(Engine pEngine, Context pContext) {
        super(pEngine, pContext);
    }

    /**
     * Each label comes from getString(getValue()) and each id from getOrdinal(); the spacing
     * between items equals the font size.
     */
    public void initMenuScene(FontUtility.FontGame pFontGame){

        for (EnumMenu menu : values()) {
            TextMenuItem textMenuItem = new TextMenuItem(menu.getOrdinal(), pFontGame.getFont(), mContext.getString(menu.getValue()));
            IMenuItem menuItem = initMenuItem(menu, textMenuItem);
            addMenuItem(menuItem);
        }

        // layout position Vertical
        setMenuAnimator(new MainMenuAnimator(pFontGame.getFontSize()));
        buildAnimations();

        setBackgroundEnabled(false);

        initSoundArea();

        setOnMenuItemClickListener((MenuScene.IOnMenuItemClickListener) mContext);

    }

    protected void initSoundArea(){

        boolean play = Options.getMusic(mContext);

        // Load Image
        mBitmapTextureAtlas = new BitmapTextureAtlas(64, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        // The stored music option picks the starting icon.
        TextureRegion soundTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlas, mContext, (play) ? SOUND_ON : SOUND_OFF, 0, 0);
        mEngine.getTextureManager().loadTexture(mBitmapTextureAtlas);

        int soundSize = GlobalUtils.applyDimension(SOUND_SIZE);

        // Example: a 40px icon gives soundPosition 60, so the icon sits 20px from the right and
        // bottom edges and mBorderItem is 20.
        int soundPosition = (int)(1.5f*soundSize);

        int x = (int) (mCamera.getWidth()-soundPosition);
        int y = (int) (mCamera.getHeight()-soundPosition);

        mBorderItem = soundPosition - soundSize;

        Sprite sound = new Sprite(x, y, soundSize, soundSize, soundTextureRegion) {

            @Override
            public boolean onAreaTouched(final TouchEvent pAreaTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
                // On touch down the work is posted to the engine update thread, so the atlas
                // change and sound calls run there rather than in the touch handler.
                if (pAreaTouchEvent.isActionDown()) {

                    ((BaseGameActivity) mContext).runOnUpdateThread(new Runnable() {
                        @Override
                        public void run() {

                            // Flips the stored setting; the icon is updated before the new value
                            // is saved, and both use the flipped value.
                            boolean play = !Options.getMusic(mContext);

                            updateSound(play);

                            Options.putMusic(mContext, play);

                            SoundAdapter.playSound(SoundAsset.PRESS_BUTTON);

                            SoundAdapter.playMusic();

                        }
                    });
                }
                return true;
            }
        };

        attachChild(sound);
        registerTouchArea(sound);

    }

    /**
     * Both icons are placed at 0,0 of the same atlas, so the sprite keeps its region while the
     * image behind it changes; the region returned by createFromAsset is not kept.
     */
    private void updateSound(boolean pIsPlay){
        // Load Image
        mBitmapTextureAtlas.clearTextureAtlasSources();
        BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlas, mContext, (pIsPlay)? SOUND_ON : SOUND_OFF, 0, 0);
    }

    /**
     * Resyncs the icon with the stored music option.
     */
    public void updateSound(){
        updateSound(Options.getMusic(mContext));
    }

}
