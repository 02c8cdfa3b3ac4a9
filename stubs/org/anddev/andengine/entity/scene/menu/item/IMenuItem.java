// Stand-in for AndEngine GLES1 (no registry serves it): written from this game's calls only; it draws nothing.
package org.anddev.andengine.entity.scene.menu.item;

import org.anddev.andengine.entity.scene.Scene;

/** An item of a menu scene. */
public interface IMenuItem extends Scene.ITouchArea {
	int getID();

	void onSelected();

	void onUnselected();

	float getX();

	float getY();

	float getWidth();

	float getHeight();

	void setPosition(float pX, float pY);

	void setColor(float pRed, float pGreen, float pBlue);
}
