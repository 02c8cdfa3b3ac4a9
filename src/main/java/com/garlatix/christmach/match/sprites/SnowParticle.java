/*
 * Builds one snowfall particle system covering the whole camera view, with rates, speeds and sizes
 * scaled to the camera width. init creates the singleton, loads the snowflake texture and
 * configures the system; getParticleSystem returns it. The system is not attached to a scene here,
 * so the caller attaches it.
 */
package com.garlatix.christmach.match.sprites;

import com.garlatix.christmach.match.MemoryCamera;
import com.garlatix.christmach.match.MemoryMatch;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.particle.ParticleSystem;
import org.anddev.andengine.entity.particle.emitter.BaseParticleEmitter;
import org.anddev.andengine.entity.particle.emitter.RectangleParticleEmitter;
import org.anddev.andengine.entity.particle.initializer.AccelerationInitializer;
import org.anddev.andengine.entity.particle.initializer.AlphaInitializer;
import org.anddev.andengine.entity.particle.initializer.RotationInitializer;
import org.anddev.andengine.entity.particle.initializer.ScaleInitializer;
import org.anddev.andengine.entity.particle.initializer.VelocityInitializer;
import org.anddev.andengine.entity.particle.modifier.AlphaModifier;
import org.anddev.andengine.entity.particle.modifier.ExpireModifier;
import org.anddev.andengine.entity.particle.modifier.RotationModifier;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class SnowParticle {
	private static final int PARTICLES_MAX = 200;
	private static final float RATE_MIN = 10.0f;
	private static final float RATE_MAX = 20.0f;
	
	public static final String PARTICLE_ASSET = "particle_snowflake.png";
	public static final float SCALE = 0.002f;
	public static SnowParticle mSnowParticle;
	private Engine mEngine;
	private MemoryMatch mContext;
	private TextureRegion mParticleTextureRegion;
	private BitmapTextureAtlas mBitmapTextureAtlas;
	private ParticleSystem mParticleSystem;

	private SnowParticle(MemoryMatch pContext) {
		mContext = pContext;
		mEngine = pContext.getEngine();
	}

	public static void init(MemoryMatch pContext) {
		mSnowParticle = new SnowParticle(pContext);
		mSnowParticle.initParticleEffect();
	}

	private void initParticleEffect() {
		mBitmapTextureAtlas = new BitmapTextureAtlas(32, 32,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mParticleTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(mBitmapTextureAtlas, mContext, PARTICLE_ASSET,
						0, 0);
		mEngine.getTextureManager().loadTexture(mBitmapTextureAtlas);
		
		MemoryCamera camera = (MemoryCamera) mEngine.getCamera();
		float width = camera.getWidth();
		float height = camera.getFullHeight();
		// For an 800-wide camera, scale is 1.6: rates of 16 to 32 flakes per second, at most 320
		// flakes, and flake scales from 0.16 to 1.6.
		float scale = width * SCALE;
		float xCenter = width / 2.0f;
		float yCenter = height / 2.0f;

		// The emitter rectangle is centred on the view and spans its full size, so flakes appear
		// anywhere on screen.
		BaseParticleEmitter particleEmitter = new RectangleParticleEmitter(
				xCenter, yCenter, width, height);

		mParticleSystem = new ParticleSystem(
				particleEmitter, RATE_MIN * scale, RATE_MAX * scale,
				(int)(PARTICLES_MAX * scale), mParticleTextureRegion);
		
		mParticleSystem.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
        // Flakes drift sideways by up to 10 times scale either way and start moving downward at up
        // to 7 times scale; AndEngine's y axis points down.
        mParticleSystem.addParticleInitializer(new VelocityInitializer(-10.0f * scale, 10.0f * scale,  0.0f, 7.0f * scale));
        mParticleSystem.addParticleInitializer(new AccelerationInitializer(0, 8.0f * scale));
        
        mParticleSystem.addParticleInitializer(new RotationInitializer(0.0f, 360.0f));
        mParticleSystem.addParticleInitializer(new ScaleInitializer(scale * 0.1f, scale * 1.0f));
        mParticleSystem.addParticleInitializer(new AlphaInitializer(0.5f, 1.0f));

        // Six-second life; the rotation and fade windows below are laid out over those six
        // seconds.
        mParticleSystem.addParticleModifier(new ExpireModifier(6));

        // Rotation swings 0 to 90 degrees, back, then out again in two-second steps, so flakes
        // sway as they fall.
        mParticleSystem.addParticleModifier(new RotationModifier(0, 90, 0, 2));
        mParticleSystem.addParticleModifier(new RotationModifier(90, 0, 2, 4));
        mParticleSystem.addParticleModifier(new RotationModifier(0, 90, 4, 6));
        
        // Flakes fade in over the first three seconds and out over the last three, reaching zero
        // when they expire.
        mParticleSystem.addParticleModifier(new AlphaModifier(0.1f, 1.0f, 0, 3));
        mParticleSystem.addParticleModifier(new AlphaModifier(1.0f, 0.0f, 3, 6));
	}
	
	/**
	 * init must run first, or mSnowParticle is null.
	 */
	public static ParticleSystem getParticleSystem() {
		return mSnowParticle.mParticleSystem;
	}
}
