// Stand-in for AndEngine GLES1 (no registry serves it): written from this game's calls only; it draws nothing.
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.Entity;

/** Changes an entity over time. */
public interface IEntityModifier {
	/** @return true once the modifier has finished */
	boolean onUpdate(float pSecondsElapsed, Entity pEntity);
}
