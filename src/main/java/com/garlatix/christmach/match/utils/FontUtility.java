/*
 * Loads a TrueType font from the assets into its own 512x512 bilinear texture atlas. The size is
 * scaled from dp to pixels, and both the texture and the font are registered with the engine so
 * they can be drawn. The font comes back paired with the pixel size it was built at.
 */
package com.garlatix.christmach.match.utils;

import android.content.Context;
import android.graphics.Color;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.font.FontFactory;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public class FontUtility {
	public static FontGame loadFontGame(String pFontName, int pFontSize, Context pContext, Engine pEngine) {
		final BitmapTextureAtlas fontTexture = new BitmapTextureAtlas(512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// applyDimension reads the context stored by GlobalUtils.init, so that must have run
		// first. For example, 20 dp on a screen with density 2 gives 40 pixels.
		int fontSize = GlobalUtils.applyDimension(pFontSize);
		final Font font = FontFactory.createFromAsset(fontTexture, pContext, pFontName, fontSize, true, Color.WHITE);
		pEngine.getTextureManager().loadTexture(fontTexture);
		pEngine.getFontManager().loadFont(font);
		
		// The stored size is the scaled pixel size, not pFontSize.
		return new FontGame(font, fontSize);
	}
	
	/**
	 * Pairs a loaded font with the pixel size it was created at, so callers can lay out text
	 * without scaling again.
	 */
	public static class FontGame {
		private Font mFont;
		private int mFontSize;
		
		public FontGame(Font pFont, int pFontSize) {
			mFontSize = pFontSize;
			mFont = pFont;
		}
		
		public Font getFont() {
			return mFont;
		}
		
		public int getFontSize() {
			return mFontSize;
		}
	}
}
