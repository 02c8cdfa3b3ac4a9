/*
 * Sprite whose rotation turns it about the vertical Y axis through its rotation centre, not in the
 * screen plane, so a changing angle looks like a card flipping over. Culling is switched off
 * before rotating and back on after drawing, so the back face shown mid-flip is still drawn.
 */
package com.garlatix.christmach.match.sprites;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.util.GLHelper;

public class RotationSprite extends Sprite {
	public RotationSprite(final float pX, final float pY,
			final TextureRegion pTextureRegion) {
		super(pX, pY, pTextureRegion);
	}

	public RotationSprite(final float pX, final float pY, final float pWidth,
			final float pHeight, final TextureRegion pTextureRegion) {
		super(pX, pY, pWidth, pHeight, pTextureRegion);
	}

	@Override
	protected void applyRotation(final GL10 pGL) {
		GLHelper.disableCulling(pGL);
		final float rotation = this.mRotation;
		if (rotation != 0) {
			final float rotationCenterX = this.mRotationCenterX;
			final float rotationCenterY = this.mRotationCenterY;

			pGL.glTranslatef(rotationCenterX, rotationCenterY, 0);
			// Axis (0, 1, 0) spins around Y; the translations around it keep the rotation centre
			// fixed in place.
			pGL.glRotatef(rotation, 0, 1, 0);
			pGL.glTranslatef(-rotationCenterX, -rotationCenterY, 0);
		}
	}
	@Override
	protected void drawVertices(final GL10 pGL, final Camera pCamera) {
		super.drawVertices(pGL, pCamera);
		GLHelper.enableCulling(pGL);
	}

}
