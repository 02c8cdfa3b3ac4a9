// Stand-in for AndEngine GLES1 (no registry serves it): written from this game's calls only; it draws nothing.
package org.anddev.andengine.entity.particle.initializer;

/** Sets a value of each new particle; kept, not applied. */
public interface IParticleInitializer {
}
