// Stand-in for AndEngine GLES1 (no registry serves it): written from this game's calls only; it draws nothing.
package org.anddev.andengine.engine;

import android.view.MotionEvent;

import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;

import org.anddev.andengine.audio.music.MusicManager;
import org.anddev.andengine.audio.sound.SoundManager;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.FontManager;
import org.anddev.andengine.opengl.texture.TextureManager;

/**
 * Runs its own update thread, about 60 updates a second while started. Each update runs the
 * queued runOnUpdateThread work, the engine's update handlers and the scene. Touches are handled
 * on the thread that delivers them and never wait for the update thread.
 */
public class Engine {
	private static final long UPDATE_MS = 16;

	private final EngineOptions mEngineOptions;
	private final Camera mCamera;
	private final TextureManager mTextureManager = new TextureManager();
	private final FontManager mFontManager = new FontManager();
	private final SoundManager mSoundManager = new SoundManager();
	private final MusicManager mMusicManager = new MusicManager();
	private final Queue<Runnable> mUpdateThreadRunnables = new ConcurrentLinkedQueue<Runnable>();
	private final List<IUpdateHandler> mUpdateHandlers = new CopyOnWriteArrayList<IUpdateHandler>();
	private final Object mUpdateLock = new Object();
	private final Thread mUpdateThread;
	private volatile Scene mScene;
	private volatile boolean mRunning;

	public Engine(final EngineOptions pEngineOptions) {
		this.mEngineOptions = pEngineOptions;
		this.mCamera = pEngineOptions.getCamera();
		this.mUpdateThread = new Thread("UpdateThread") {
			@Override
			public void run() {
				try {
					while (!isInterrupted()) {
						if (Engine.this.mRunning) {
							Engine.this.onUpdate(UPDATE_MS / 1000f);
						}
						Thread.sleep(UPDATE_MS);
					}
				} catch (final InterruptedException e) {
					// the engine was destroyed
				}
			}
		};
		this.mUpdateThread.setDaemon(true);
		this.mUpdateThread.start();
	}

	public void start() {
		this.mRunning = true;
	}

	public void stop() {
		this.mRunning = false;
	}

	public void interruptUpdateThread() {
		this.mUpdateThread.interrupt();
	}

	/** One update step; the update thread calls it, and a caller may call it directly too. */
	public void onUpdate(final float pSecondsElapsed) {
		synchronized (this.mUpdateLock) {
			Runnable runnable;
			while ((runnable = this.mUpdateThreadRunnables.poll()) != null) {
				runnable.run();
			}
			for (final IUpdateHandler updateHandler : this.mUpdateHandlers) {
				updateHandler.onUpdate(pSecondsElapsed);
			}
			final Scene scene = this.mScene;
			if (scene != null) {
				scene.onUpdate(pSecondsElapsed);
			}
		}
	}

	public void runOnUpdateThread(final Runnable pRunnable) {
		this.mUpdateThreadRunnables.add(pRunnable);
	}

	/** The surface fills the display that the camera covers, so x and y carry over. */
	public boolean onTouch(final MotionEvent pMotionEvent) {
		final Scene scene = this.mScene;
		if (scene == null) {
			return false;
		}
		return scene.onSceneTouchEvent(new TouchEvent(pMotionEvent.getAction(), pMotionEvent.getX(),
				pMotionEvent.getY()));
	}

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		this.mUpdateHandlers.add(pUpdateHandler);
	}

	public void setScene(final Scene pScene) {
		this.mScene = pScene;
	}

	public Scene getScene() {
		return this.mScene;
	}

	public Camera getCamera() {
		return this.mCamera;
	}

	public TextureManager getTextureManager() {
		return this.mTextureManager;
	}

	public FontManager getFontManager() {
		return this.mFontManager;
	}

	public SoundManager getSoundManager() {
		return this.mSoundManager;
	}

	public MusicManager getMusicManager() {
		return this.mMusicManager;
	}
}
