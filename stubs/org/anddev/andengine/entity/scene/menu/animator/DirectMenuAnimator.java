// Stand-in for AndEngine GLES1 (no registry serves it): written from this game's calls only; it draws nothing.
package org.anddev.andengine.entity.scene.menu.animator;

import java.util.ArrayList;

import org.anddev.andengine.entity.scene.menu.item.IMenuItem;

/** Stacks the items vertically, each centred, with the given spacing, the stack centred too. */
public class DirectMenuAnimator {
	private final float mMenuItemSpacing;

	public DirectMenuAnimator() {
		this(0);
	}

	public DirectMenuAnimator(final float pMenuItemSpacing) {
		this.mMenuItemSpacing = pMenuItemSpacing;
	}

	public void prepareAnimations(final ArrayList<IMenuItem> pMenuItems, final float pCameraWidth,
			final float pCameraHeight) {
		float totalHeight = 0;
		for (final IMenuItem menuItem : pMenuItems) {
			totalHeight += menuItem.getHeight();
		}
		totalHeight += this.mMenuItemSpacing * Math.max(0, pMenuItems.size() - 1);

		float y = (pCameraHeight - totalHeight) / 2;
		for (final IMenuItem menuItem : pMenuItems) {
			menuItem.setPosition((pCameraWidth - menuItem.getWidth()) / 2, y);
			y += menuItem.getHeight() + this.mMenuItemSpacing;
		}
	}
}
