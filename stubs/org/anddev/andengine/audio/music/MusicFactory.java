// Stand-in for AndEngine GLES1 (no registry serves it): written from this game's calls only; it draws nothing.
package org.anddev.andengine.audio.music;

import android.content.Context;

import java.io.IOException;

/** Opens the music asset for real, so a missing file throws IOException. */
public class MusicFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	public static Music createMusicFromAsset(final MusicManager pMusicManager, final Context pContext,
			final String pAssetPath) throws IOException {
		final String path = sAssetBasePath + pAssetPath;
		pContext.getAssets().open(path).close();
		final Music music = new Music(pMusicManager, path);
		pMusicManager.add(music);
		return music;
	}
}
