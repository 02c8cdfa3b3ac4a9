// Stand-in for AndEngine GLES1 (no registry serves it): written from this game's calls only; it draws nothing.
package org.anddev.andengine.entity.particle.emitter;

/** Where particles would start, centred on a point. */
public abstract class BaseParticleEmitter {
	protected final float mCenterX;
	protected final float mCenterY;

	protected BaseParticleEmitter(final float pCenterX, final float pCenterY) {
		this.mCenterX = pCenterX;
		this.mCenterY = pCenterY;
	}
}
