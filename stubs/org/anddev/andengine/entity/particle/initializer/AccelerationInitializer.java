// Stand-in for AndEngine GLES1 (no registry serves it): written from this game's calls only; it draws nothing.
package org.anddev.andengine.entity.particle.initializer;

public class AccelerationInitializer implements IParticleInitializer {
	private final float[] mValues;

	public AccelerationInitializer(final float pX, final float pY) {
		this.mValues = new float[] { pX, pY };
	}
}
