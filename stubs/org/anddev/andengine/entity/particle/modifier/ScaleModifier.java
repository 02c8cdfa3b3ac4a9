// Stand-in for AndEngine GLES1 (no registry serves it): written from this game's calls only; it draws nothing.
package org.anddev.andengine.entity.particle.modifier;

public class ScaleModifier implements IParticleModifier {
	private final float[] mValues;

	public ScaleModifier(final float pFrom, final float pTo, final float pFromTime, final float pToTime) {
		this.mValues = new float[] { pFrom, pTo, pFromTime, pToTime };
	}
}
