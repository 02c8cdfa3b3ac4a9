// Stand-in for AndEngine GLES1 (no registry serves it): written from this game's calls only; it draws nothing.
package org.anddev.andengine.entity;

/** A node of the scene graph. */
public interface IEntity {
	void attachChild(IEntity pEntity);

	boolean detachChild(IEntity pEntity);

	void detachChildren();

	boolean detachSelf();

	IEntity getChild(int pIndex);

	int getChildCount();

	IEntity getParent();

	void setParent(IEntity pEntity);

	boolean isVisible();

	void setVisible(boolean pVisible);

	float getX();

	float getY();

	void onUpdate(float pSecondsElapsed);

	void reset();
}
