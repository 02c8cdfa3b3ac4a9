// Stand-in for AndEngine GLES1 (no registry serves it): written from this game's calls only; it draws nothing.
package org.anddev.andengine.audio.music;

/** A loaded music track; keeps its play state so a caller can tell whether it plays. */
public class Music {
	private final MusicManager mMusicManager;
	private final String mAssetPath;
	private volatile boolean mPlaying;
	private volatile boolean mLooping;

	Music(final MusicManager pMusicManager, final String pAssetPath) {
		this.mMusicManager = pMusicManager;
		this.mAssetPath = pAssetPath;
	}

	public void play() {
		this.mPlaying = true;
	}

	public void pause() {
		this.mPlaying = false;
	}

	public void stop() {
		this.mPlaying = false;
	}

	/** Stops the track and drops it from its manager, which then holds only live tracks. */
	public void release() {
		this.mPlaying = false;
		this.mMusicManager.remove(this);
	}

	public void setLooping(final boolean pLooping) {
		this.mLooping = pLooping;
	}

	public boolean isPlaying() {
		return this.mPlaying;
	}

	public String getAssetPath() {
		return this.mAssetPath;
	}
}
