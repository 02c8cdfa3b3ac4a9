// Stand-in for AndEngine GLES1 (no registry serves it): written from this game's calls only; it draws nothing.
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.Entity;

/** Turns an entity from one rotation to another over the given seconds. */
public class RotationModifier implements IEntityModifier {
	private final float mDuration;
	private final float mFromRotation;
	private final float mToRotation;
	private float mSecondsElapsed;

	public RotationModifier(final float pDuration, final float pFromRotation, final float pToRotation) {
		this.mDuration = pDuration;
		this.mFromRotation = pFromRotation;
		this.mToRotation = pToRotation;
	}

	@Override
	public boolean onUpdate(final float pSecondsElapsed, final Entity pEntity) {
		this.mSecondsElapsed = Math.min(this.mDuration, this.mSecondsElapsed + pSecondsElapsed);
		final float progress = this.mSecondsElapsed / this.mDuration;
		pEntity.setRotation(this.mFromRotation + (this.mToRotation - this.mFromRotation) * progress);
		return this.mSecondsElapsed >= this.mDuration;
	}
}
