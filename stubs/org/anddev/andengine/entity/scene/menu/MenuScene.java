// Stand-in for AndEngine GLES1 (no registry serves it): written from this game's calls only; it draws nothing.
package org.anddev.andengine.entity.scene.menu;

import java.util.ArrayList;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.menu.animator.DirectMenuAnimator;
import org.anddev.andengine.entity.scene.menu.item.IMenuItem;
import org.anddev.andengine.input.touch.TouchEvent;

/**
 * A scene of menu items. A touch down on an item selects it; the touch up on the selected item
 * hands it to the click listener.
 */
public class MenuScene extends Scene {
	public interface IOnMenuItemClickListener {
		boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem, float pMenuItemLocalX,
				float pMenuItemLocalY);
	}

	protected final Camera mCamera;
	private final ArrayList<IMenuItem> mMenuItems = new ArrayList<IMenuItem>();
	private DirectMenuAnimator mMenuAnimator = new DirectMenuAnimator();
	private IOnMenuItemClickListener mOnMenuItemClickListener;
	private volatile IMenuItem mSelectedMenuItem;

	public MenuScene(final Camera pCamera) {
		this.mCamera = pCamera;
	}

	public void addMenuItem(final IMenuItem pMenuItem) {
		this.mMenuItems.add(pMenuItem);
		this.registerTouchArea(pMenuItem);
	}

	public int getMenuItemCount() {
		return this.mMenuItems.size();
	}

	public IMenuItem getMenuItem(final int pIndex) {
		return this.mMenuItems.get(pIndex);
	}

	public void setMenuAnimator(final DirectMenuAnimator pMenuAnimator) {
		this.mMenuAnimator = pMenuAnimator;
	}

	public void buildAnimations() {
		this.mMenuAnimator.prepareAnimations(this.mMenuItems, this.mCamera.getWidth(), this.mCamera.getHeight());
	}

	public void setOnMenuItemClickListener(final IOnMenuItemClickListener pOnMenuItemClickListener) {
		this.mOnMenuItemClickListener = pOnMenuItemClickListener;
	}

	@Override
	protected boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final ITouchArea pTouchArea,
			final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		if (!(pTouchArea instanceof IMenuItem)) {
			return super.onAreaTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY);
		}
		final IMenuItem menuItem = (IMenuItem) pTouchArea;
		// Only a touch down selects; AndEngine also selects on a move, so dragging onto another
		// item shifts the selection there, but not here.
		if (pSceneTouchEvent.isActionDown()) {
			this.clearSelection();
			this.mSelectedMenuItem = menuItem;
			menuItem.onSelected();
			return true;
		}
		// A touch up clicks only the item that took the down, unselected before the listener runs;
		// AndEngine clicks whatever item is under the lifted finger.
		if (pSceneTouchEvent.isActionUp() && this.mSelectedMenuItem == menuItem) {
			this.clearSelection();
			return this.mOnMenuItemClickListener != null && this.mOnMenuItemClickListener
					.onMenuItemClicked(this, menuItem, pTouchAreaLocalX, pTouchAreaLocalY);
		}
		return false;
	}

	@Override
	public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		final boolean handled = super.onSceneTouchEvent(pSceneTouchEvent);
		if (pSceneTouchEvent.isActionUp()) {
			this.clearSelection();
		}
		return handled;
	}

	private void clearSelection() {
		final IMenuItem selectedMenuItem = this.mSelectedMenuItem;
		this.mSelectedMenuItem = null;
		if (selectedMenuItem != null) {
			selectedMenuItem.onUnselected();
		}
	}
}
