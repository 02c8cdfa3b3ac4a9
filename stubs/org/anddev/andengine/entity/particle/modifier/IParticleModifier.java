// Stand-in for AndEngine GLES1 (no registry serves it): written from this game's calls only; it draws nothing.
package org.anddev.andengine.entity.particle.modifier;

/** Changes particles over their life; kept, not applied. */
public interface IParticleModifier {
}
