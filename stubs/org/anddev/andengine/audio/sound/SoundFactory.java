// Stand-in for AndEngine GLES1 (no registry serves it): written from this game's calls only; it draws nothing.
package org.anddev.andengine.audio.sound;

import android.content.Context;

import java.io.IOException;

/** Opens the sound asset for real, so a missing file throws IOException. */
public class SoundFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	public static Sound createSoundFromAsset(final SoundManager pSoundManager, final Context pContext,
			final String pAssetPath) throws IOException {
		final String path = sAssetBasePath + pAssetPath;
		pContext.getAssets().open(path).close();
		final Sound sound = new Sound(path);
		pSoundManager.add(sound);
		return sound;
	}
}
