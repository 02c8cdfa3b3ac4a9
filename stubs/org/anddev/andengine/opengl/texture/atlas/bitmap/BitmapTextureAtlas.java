// Stand-in for AndEngine GLES1 (no registry serves it): written from this game's calls only; it draws nothing.
package org.anddev.andengine.opengl.texture.atlas.bitmap;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.anddev.andengine.opengl.texture.TextureOptions;

/** A texture of a given size that keeps the names of the images placed on it. */
public class BitmapTextureAtlas {
	private final int mWidth;
	private final int mHeight;
	private final TextureOptions mTextureOptions;
	private final List<String> mSources = new CopyOnWriteArrayList<String>();

	public BitmapTextureAtlas(final int pWidth, final int pHeight, final TextureOptions pTextureOptions) {
		this.mWidth = pWidth;
		this.mHeight = pHeight;
		this.mTextureOptions = pTextureOptions;
	}

	void addSource(final String pAssetPath) {
		this.mSources.add(pAssetPath);
	}

	public List<String> getSources() {
		return this.mSources;
	}

	public void clearTextureAtlasSources() {
		this.mSources.clear();
	}

}
