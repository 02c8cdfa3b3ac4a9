// Stand-in for AndEngine GLES1 (no registry serves it): written from this game's calls only; it draws nothing.
package org.anddev.andengine.audio.sound;

/** A loaded sound effect; counts its plays so a caller can tell what was played. */
public class Sound {
	private final String mAssetPath;
	private volatile int mPlayCount;

	Sound(final String pAssetPath) {
		this.mAssetPath = pAssetPath;
	}

	public void play() {
		this.mPlayCount++;
	}

	public int getPlayCount() {
		return this.mPlayCount;
	}

	public String getAssetPath() {
		return this.mAssetPath;
	}
}
