// Stand-in for AndEngine GLES1 (no registry serves it): written from this game's calls only; it draws nothing.
package org.anddev.andengine.entity.particle.modifier;

public class ExpireModifier implements IParticleModifier {
	private final float[] mValues;

	public ExpireModifier(final float pLifeTime) {
		this.mValues = new float[] { pLifeTime };
	}
}
