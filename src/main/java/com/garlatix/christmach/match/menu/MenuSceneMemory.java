/*
 * Base for overlay menu scenes drawn as a centred panel over the game. A subclass sets a
 * background name, then calls initScreenCapture with the panel size: it dims the whole screen,
 * records the panel rectangle in mX0/mY0/mXM/mYM, adds the background sprite and registers the
 * context as click listener. The text helpers place Text children relative to that rectangle, so
 * they must run after initScreenCapture; updateScreenCapture recomputes the rectangle and moves
 * the background.
 */
package com.garlatix.christmach.match.menu;

import android.content.Context;

import com.garlatix.christmach.match.MemoryCamera;
import com.garlatix.christmach.match.utils.FontUtility;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.menu.MenuScene;
import org.anddev.andengine.entity.scene.menu.item.IMenuItem;
import org.anddev.andengine.entity.scene.menu.item.TextMenuItem;
import org.anddev.andengine.entity.scene.menu.item.decorator.ColorMenuItemDecorator;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public abstract class MenuSceneMemory<C extends Context & MenuScene.IOnMenuItemClickListener> extends MenuScene implements IMenuSceneMemory {

    protected C mContext;

    protected Engine mEngine;

    protected String mBackgroundName;

    protected Sprite mMenuBackgroundSprite;

    protected int mWidth,mHeight;

    /**
     * Panel rectangle in camera pixels: top-left (mX0, mY0) and bottom-right (mXM, mYM), filled by
     * initBaseAttr.
     */
    protected int mX0,mY0,mXM,mYM;

    public MenuSceneMemory(Engine pEngine, C pContext) {
        super(pEngine.getCamera());

        this.mEngine = pEngine;
        this.mContext = pContext;
    }

    /**
     * Empty override, so MenuScene's own reset logic never runs for these scenes.
     */
    @Override
    public void reset() {
    }

    /**
     * The dim layer is attached first so it is drawn beneath the background, and the background
     * uses the panel origin just computed. The image loads only if mBackgroundName was set
     * beforehand, and it must fit a 512x512 atlas.
     */
    protected void initScreenCapture(int pWidth, int pHeight){

        setBackgroundEnabled(false);

        setTransparentBackground();

        initBaseAttr(pWidth, pHeight);

        if(mBackgroundName != null) {

            // Set background level
            BitmapTextureAtlas backgroundTextureAtlas = new BitmapTextureAtlas(512, 512, TextureOptions.DEFAULT);
            TextureRegion backgroundTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(backgroundTextureAtlas, mContext, mBackgroundName, 0, 0);
            mEngine.getTextureManager().loadTexture(backgroundTextureAtlas);

            mMenuBackgroundSprite = new Sprite(mX0, mY0, backgroundTextureRegion);
            mMenuBackgroundSprite.setWidth(mWidth);
            mMenuBackgroundSprite.setHeight(mHeight);
            attachChild(mMenuBackgroundSprite);

        }

        setOnMenuItemClickListener(mContext);

    }

    /**
     * Reuses the already loaded background texture; only the panel rectangle and the sprite's
     * position and size change.
     */
    protected void updateScreenCapture(int pWidth, int pHeight){

        initBaseAttr(pWidth, pHeight);

        if(mMenuBackgroundSprite != null) {

            mMenuBackgroundSprite.setPosition(mX0, mY0);
            mMenuBackgroundSprite.setWidth(mWidth);
            mMenuBackgroundSprite.setHeight(mHeight);
        }
    }

    /**
     * Centres the panel on the camera with integer division. Example: camera 800x480, panel
     * 640x150 gives mX0=80, mY0=165, mXM=720, mYM=315. A panel larger than the camera gives a
     * negative origin.
     */
    private void initBaseAttr(int pWidth, int pHeight) {

        // Set global attributes
        int widthCamera = (int)mEngine.getCamera().getWidth();
        int heightCamera = (int)mEngine.getCamera().getHeight();

        mWidth = pWidth;
        mHeight = pHeight;

        mX0 = (widthCamera - mWidth)/2 ;
        mY0 = (heightCamera - mHeight)/2;

        mXM = mX0 + mWidth;
        mYM = mY0 + mHeight;
    }

    protected Text initMenuItem(String pValue, FontUtility.FontGame pFontGame, int pHeight){

        return updateMenuItem(null, pValue, pFontGame, pHeight);

    }

    protected Text updateMenuItem(Text pText,String pValue, FontUtility.FontGame pFontGame, int pHeight){

        return updateMenuItem(pText, pValue, pFontGame, pHeight, null);

    }

    /**
     * pHeight is a vertical offset from the panel top, not a text height. With pX null the text is
     * centred in the panel; a given Text is detached and a new one returned, so callers must keep
     * the result for the next update.
     */
    protected Text updateMenuItem(Text pText,String pValue, FontUtility.FontGame pFontGame, int pHeight, Integer pX){

        // Set Font
        Font font = pFontGame.getFont();

        // calculate position
        int widthText = pFontGame.getFont().getStringWidth(pValue);
        int x ;
        if(pX == null){
            x = getMiddleX(widthText);
        }else{
            x = pX;
        }

        // remove old text if exists
        if(pText != null){
            detachChild(pText);
        }

        // Create text item
        Text item = new Text(x, mY0 + pHeight, font, pValue);
        attachChild(item);

        return item;

    }

    protected IMenuItem initMenuButton(EnumMenu pEnumMenu, Font pFont){

        TextMenuItem textMenuItem = new TextMenuItem(pEnumMenu.getOrdinal(), pFont, mContext.getString(pEnumMenu.getValue()));
        // Highlights the item yellow when selected and cyan otherwise.
        IMenuItem menuItem = new ColorMenuItemDecorator(textMenuItem, 1, 1, 0, 0, 1, 1);
        addMenuItem(menuItem);

        return menuItem;

    }

    public void setTransparentBackground(){

        // Covers the full camera width and MemoryCamera's full height at half-alpha black; the
        // camera must be a MemoryCamera or the cast throws.
        Rectangle transparentBackground = new Rectangle(0,0,mCamera.getWidth(), ((MemoryCamera)mCamera).getFullHeight());
        transparentBackground.setColor(0, 0, 0);
        transparentBackground.setAlpha(0.5f);
        attachChild(transparentBackground);

    }

    public void setBackgroundName(String pBackgroundName) {
        this.mBackgroundName = pBackgroundName;
    }

    protected int getMiddleX(int pWidthText){

        // Example: mX0=80, mWidth=640, text width 200 gives 80 + 220 = 300.
        return (int)(mX0 + (mWidth - pWidthText) *0.5f);

    }

}
