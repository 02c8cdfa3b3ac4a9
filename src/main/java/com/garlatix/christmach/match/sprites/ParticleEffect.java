/*
 * Shows a short burst of star particles ringing a sprite and keeps track of each burst so that it
 * can be torn down later. init creates the singleton and loads the star texture, which
 * addParticleSystem needs. Each burst is registered with ParticleContainer and, after TIME_EFFECT
 * seconds, stops spawning and lowers the live count. ParticleContainer guards its list and its
 * counter with mSync and calls notify on that monitor when the count drops to zero, or when a
 * clear forces it there. clearEffects detaches the systems on the engine's update thread;
 * resetEffects detaches them on the caller's thread.
 */
package com.garlatix.christmach.match.sprites;

import com.garlatix.christmach.match.MainLayer;
import com.garlatix.christmach.match.MemoryMatch;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.particle.ParticleSystem;
import org.anddev.andengine.entity.particle.emitter.BaseParticleEmitter;
import org.anddev.andengine.entity.particle.emitter.CircleOutlineParticleEmitter;
import org.anddev.andengine.entity.particle.initializer.RotationInitializer;
import org.anddev.andengine.entity.particle.modifier.AlphaModifier;
import org.anddev.andengine.entity.particle.modifier.ColorModifier;
import org.anddev.andengine.entity.particle.modifier.ExpireModifier;
import org.anddev.andengine.entity.particle.modifier.ScaleModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.ui.activity.BaseGameActivity;

public class ParticleEffect {
	private static final int PARTICLES_MAX = 200;
	/**
	 * Minimum and maximum are equal, so each burst spawns a steady 50 stars per second, capped at
	 * PARTICLES_MAX alive at once.
	 */
	private static final float RATE_MIN  = 50f;
	private static final float RATE_MAX  = 50f;
	
	public static final String PARTICLE_ASSET = "particle_star.png";
	public static final float TIME_EFFECT = 1.0f;
	/**
	 * Multiplied by the sprite width: a 100-pixel sprite gives stars a starting scale of 0.5.
	 */
	public static final float SCALE = 0.005f;
	public static ParticleEffect mParticleEffect;
	private Engine mEngine;
	private BaseGameActivity mContext;
	private TextureRegion mParticleTextureRegion;
	private BitmapTextureAtlas mBitmapTextureAtlas;

	public static class ParticleContainer {
		/**
		 * Serves both as the lock for the list and counter and as the monitor that notify signals,
		 * waking one thread waiting on it, if there is one.
		 */
		public static final Object mSync = new Object();
		private static List<ParticleSystem> mParticleSystemList = new ArrayList<ParticleSystem>();
		/**
		 * Number of registered bursts that are still spawning; registerParticleSystem raises it
		 * and the burst's timer lowers it.
		 */
		public static int inc = 0;

		public static void clearParticleSystemList() {
			synchronized (mSync) {
				// If bursts are still spawning, the count is forced to zero and waiters are
				// signalled here, since their timers will no longer get the chance.
				if (!checkInc()) {
					resetInc();
					mSync.notify();
				}
			}
			// Detaching is posted to the engine's update thread so the scene graph is not changed
			// while that thread updates it.
			mParticleEffect.mContext.runOnUpdateThread(new Runnable() {
				@Override
				public void run() {
					resetParticleSystemList();
				}
			});
		}

		public static void resetParticleSystemList() {
			// Before init nothing is detached and the list is kept as it is.
			if (mParticleEffect != null) {
				for (ParticleSystem particleSystem : mParticleSystemList) {
					particleSystem.setParticlesSpawnEnabled(false);
					particleSystem.clearUpdateHandlers();
					particleSystem.detachSelf();
				}
				mParticleSystemList.clear();
			}
		}

		public static void registerParticleSystem(
				ParticleSystem pParticleSystem) {
			synchronized (mSync) {
				mParticleSystemList.add(pParticleSystem);
				inc++;
			}
		}

		public static void decreaseParticleSystem() {
			synchronized (mSync) {
				inc--;
				if (checkInc()) {
					resetInc();
					mSync.notify();
				}
			}
		}

		public static boolean checkInc() {
			// Less than or equal, so a count pushed below zero also counts as finished.
			return inc <= 0;
		}

		public static void resetInc() {
			inc = 0;
		}

	}

	private ParticleEffect(MemoryMatch pContext) {
		mContext = pContext;
		mEngine = pContext.getEngine();
	}

	public static void init(MemoryMatch pContext) {
		mParticleEffect = new ParticleEffect(pContext);
		mParticleEffect.initParticleEffect();
	}

	private void initParticleEffect() {
		mBitmapTextureAtlas = new BitmapTextureAtlas(32, 32,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mParticleTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(mBitmapTextureAtlas, mContext, PARTICLE_ASSET,
						0, 0);
		mEngine.getTextureManager().loadTexture(mBitmapTextureAtlas);
	}

	public static void addParticleSystem(RotationSprite pSprite) {
		// Scale follows sprite width: a 200-pixel sprite gives 1.0, and stars grow to 2.0.
		float scale = pSprite.getWidth() * SCALE;
		Scene scene = mParticleEffect.mEngine.getScene();

		float xCenter = pSprite.getX() + pSprite.getWidth() / 2.0f;
		float yCenter = pSprite.getY() + pSprite.getHeight() / 2.0f;

		// Stars spawn on a circle through the sprite's centre with a radius of half its width,
		// forming a ring around the card.
		BaseParticleEmitter particleEmitter = new CircleOutlineParticleEmitter(
				xCenter, yCenter, pSprite.getWidth() / 2.0f);

		final ParticleSystem particleSystem = new ParticleSystem(
				particleEmitter, RATE_MIN, RATE_MAX, PARTICLES_MAX,
				mParticleEffect.mParticleTextureRegion);

		ParticleContainer.registerParticleSystem(particleSystem);

		// Additive blending, so overlapping stars brighten instead of covering each other.
		particleSystem.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
		// Update Scales
		particleSystem.addParticleModifier(new ScaleModifier(scale, scale * 2,
				0.1f, 0.5f));
		// Update Rotation
		particleSystem.addParticleInitializer(new RotationInitializer(0.0f,
				360.0f));
		// Update ColorMods
		particleSystem.addParticleModifier(new ColorModifier(1, 1, 1, 1, 0, 1,
				2.5f, 5.5f));
		// Stars fade from opaque to transparent between 0.2 and 0.8 seconds of life.
		particleSystem.addParticleModifier(new AlphaModifier(1.0f, 0.0f, .2f,
				.8f));
		// Each star lives TIME_EFFECT seconds, so the stars still on screen are gone at most one
		// second after spawning stops.
		particleSystem.addParticleModifier(new ExpireModifier(TIME_EFFECT));
		scene.getChild(MainLayer.SPRITE_PARTICLE.getOrdinal()).attachChild(
				particleSystem);
		// A one-shot timer; once it fires, the system stays attached without spawning until
		// clearEffects or resetEffects removes it.
		particleSystem.registerUpdateHandler(new TimerHandler(TIME_EFFECT,
				false, new ITimerCallback() {
					@Override
					public void onTimePassed(final TimerHandler pTimerHandler) {
						particleSystem.setParticlesSpawnEnabled(false);
						particleSystem.unregisterUpdateHandler(pTimerHandler);
						ParticleContainer.decreaseParticleSystem();
					}
				}));
	}

	public static void clearEffects() {
		ParticleContainer.clearParticleSystemList();
	}

	/**
	 * Zeros the count without notifying waiters and detaches the systems directly on the calling
	 * thread.
	 */
	public static void resetEffects() {
		ParticleContainer.resetInc();
		ParticleContainer.resetParticleSystemList();
	}
}
