// Stand-in for AndEngine GLES1 (no registry serves it): written from this game's calls only; it draws nothing.
package org.anddev.andengine.entity.particle.initializer;

public class AlphaInitializer implements IParticleInitializer {
	private final float[] mValues;

	public AlphaInitializer(final float pMin, final float pMax) {
		this.mValues = new float[] { pMin, pMax };
	}
}
