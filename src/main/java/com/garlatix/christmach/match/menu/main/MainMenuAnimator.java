/*
 * Lays items out like DirectMenuAnimator but over the camera height minus
 * GlobalUtils.getHeightAds(), so the item stack is positioned as if that strip were absent.
 */
package com.garlatix.christmach.match.menu.main;

import com.garlatix.christmach.match.utils.GlobalUtils;

import java.util.ArrayList;

import org.anddev.andengine.entity.scene.menu.animator.DirectMenuAnimator;
import org.anddev.andengine.entity.scene.menu.item.IMenuItem;

public class MainMenuAnimator extends DirectMenuAnimator {

    public MainMenuAnimator() {
        super();
    }

    /**
     * pMenuItemSpacing is the gap between consecutive items.
     */
    public MainMenuAnimator(final float pMenuItemSpacing) {
        super(pMenuItemSpacing);
    }

    @Override
    public void prepareAnimations(final ArrayList<IMenuItem> menuItems, final float pCameraWidth, final float pCameraHeight) {
        super.prepareAnimations(menuItems, pCameraWidth, pCameraHeight - GlobalUtils.getHeightAds());
    }

}
