/*
 * Shows a menu entry as a two-tile sprite whose tile follows the menu's selection, and reports the
 * id that the menu hands to its click listener.
 */
package com.garlatix.christmach.match.menu.main;

import org.anddev.andengine.entity.scene.menu.item.IMenuItem;
import org.anddev.andengine.entity.sprite.TiledSprite;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * Image menu item from a two-tile region: tile 0 normally, tile 1 while selected.
 */
public class MenuItemSprite extends TiledSprite implements IMenuItem {

    public static final int TILE_NORMAL = 0;
    public static final int TILE_SELECTED = 1;

    private final int mID;

    public MenuItemSprite(int pID, TiledTextureRegion pTiledTextureRegion) {
        // Created at 0,0, so whoever adds the item must set its position afterwards.
        super(0, 0, pTiledTextureRegion);
        this.mID = pID;
    }

    @Override
    public int getID() {
        return mID;
    }

    @Override
    public void onSelected() {
        setCurrentTileIndex(TILE_SELECTED);
    }

    @Override
    public void onUnselected() {
        setCurrentTileIndex(TILE_NORMAL);
    }
}
