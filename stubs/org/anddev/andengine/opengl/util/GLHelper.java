// Stand-in for AndEngine GLES1 (no registry serves it): written from this game's calls only; it draws nothing.
package org.anddev.andengine.opengl.util;

import javax.microedition.khronos.opengles.GL10;

/** GL state switches; nothing is drawn here, so they do nothing. */
public class GLHelper {
	public static void enableDither(final GL10 pGL) {
	}

	public static void enableCulling(final GL10 pGL) {
	}

	public static void disableCulling(final GL10 pGL) {
	}
}
