// Stand-in for AndEngine GLES1 (no registry serves it): written from this game's calls only; it draws nothing.
package org.anddev.andengine.entity.particle.initializer;

public class VelocityInitializer implements IParticleInitializer {
	private final float[] mValues;

	public VelocityInitializer(final float pMinX, final float pMaxX, final float pMinY, final float pMaxY) {
		this.mValues = new float[] { pMinX, pMaxX, pMinY, pMaxY };
	}
}
