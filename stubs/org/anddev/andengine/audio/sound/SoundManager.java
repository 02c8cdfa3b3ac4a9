// Stand-in for AndEngine GLES1 (no registry serves it): written from this game's calls only; it draws nothing.
package org.anddev.andengine.audio.sound;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Keeps every sound made for this engine. */
public class SoundManager {
	private final List<Sound> mSounds = new CopyOnWriteArrayList<Sound>();

	public void add(final Sound pSound) {
		this.mSounds.add(pSound);
	}

	public List<Sound> getSounds() {
		return this.mSounds;
	}
}
