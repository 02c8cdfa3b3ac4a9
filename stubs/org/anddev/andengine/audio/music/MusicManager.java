// Stand-in for AndEngine GLES1 (no registry serves it): written from this game's calls only; it draws nothing.
package org.anddev.andengine.audio.music;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Keeps every music track made for this engine until it is released. */
public class MusicManager {
	private final List<Music> mMusics = new CopyOnWriteArrayList<Music>();

	public void add(final Music pMusic) {
		this.mMusics.add(pMusic);
	}

	void remove(final Music pMusic) {
		this.mMusics.remove(pMusic);
	}

	public List<Music> getMusics() {
		return this.mMusics;
	}
}
