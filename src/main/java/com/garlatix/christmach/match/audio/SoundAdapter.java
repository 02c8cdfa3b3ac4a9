/*
 * Holds one static SoundAdapter that preloads every SoundAsset into a map and owns a single
 * looping Music track. playSound and playMusic(String) expect init to have run, while the other
 * music methods do nothing when no instance exists. The Options music flag gates both effects and
 * music. isDestroyed marks a track stopped by destroyMusic, so playMusic rebuilds it through
 * createMusic instead of resuming it.
 */
package com.garlatix.christmach.match.audio;

import android.content.Context;

import com.garlatix.christmach.match.audio.sound.SoundAsset;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.music.MusicFactory;
import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.audio.sound.SoundFactory;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.util.Debug;

public class SoundAdapter {

    /**
     * Shared instance, replaced whole by each call to the static init.
     */
    private static SoundAdapter mSoundAdapter;
    private Map<SoundAsset, Sound> mSoundAssetMap;
    private Music mMusic;
    private Context mContext;
    private Engine mEngine;
    private String mMusicName;
    /**
     * True after destroyMusic stopped the track; cleared again when createMusic builds a new one.
     */
    private boolean isDestroyed;

    private SoundAdapter(final Context pContext, final Engine pEngine) {
        this.isDestroyed = false;
        this.mContext = pContext;
        this.mSoundAssetMap = new HashMap<SoundAsset, Sound>();
        this.mEngine = pEngine;
    }

    public static void init(final Context pContext, final Engine pEngine) {
        mSoundAdapter = new SoundAdapter(pContext, pEngine);
        mSoundAdapter.init();
    }

    /**
     * Assets that fail to load are logged and left out of the map.
     */
    private void init() {
        for (SoundAsset soundAsset : SoundAsset.values()) {
            try {
                Sound sound = SoundFactory.createSoundFromAsset(
                        mEngine.getSoundManager(), this.mContext,
                        soundAsset.getValue());
                mSoundAssetMap.put(soundAsset, sound);
            } catch (final IOException e) {
                Debug.e(e);
            }
        }
    }

    public static void playSound(final SoundAsset pSoundAsset) {
        if (Options.getMusic(mSoundAdapter.mContext)) {
            mSoundAdapter.mSoundAssetMap.get(pSoundAsset).play();
        }
    }

    /*
     * Music control
     */
    public static void createMusic() {
        if (mSoundAdapter != null
                && Options.getMusic(mSoundAdapter.mContext)) {
            try {
                // A track already stopped by destroyMusic is not stopped a second time before
                // release.
                if (mSoundAdapter.mMusic != null && !mSoundAdapter.isDestroyed) {
                    mSoundAdapter.mMusic.stop();
                }
                // A new Music is built on every call, even when the name is unchanged, so the
                // old one is released first.
                if (mSoundAdapter.mMusic != null) {
                    mSoundAdapter.mMusic.release();
                }
                // Builds from mMusicName, which playMusic(String) sets before calling here.
                mSoundAdapter.mMusic = MusicFactory.createMusicFromAsset(
                        mSoundAdapter.mEngine.getMusicManager(),
                        mSoundAdapter.mContext, mSoundAdapter.mMusicName);
                mSoundAdapter.mMusic.setLooping(true);
                mSoundAdapter.mMusic.play();
                mSoundAdapter.isDestroyed = false;
            } catch (IOException e) {
                Debug.e(e);
            }
        }
    }

    public static void destroyMusic() {
        if (mSoundAdapter != null && mSoundAdapter.mMusic != null) {
            mSoundAdapter.mMusic.stop();
            mSoundAdapter.isDestroyed = true;
        }
    }

    /**
     * Resumes the current track when one is live, builds one when none exists or it was destroyed,
     * and pauses it when the setting is off.
     */
    public static void playMusic() {
        if (mSoundAdapter != null) {
            if (Options.getMusic(mSoundAdapter.mContext)) {
                if (mSoundAdapter.mMusic != null && !mSoundAdapter.isDestroyed) {
                    mSoundAdapter.mMusic.play();
                } else {
                    createMusic();
                }
            } else if (mSoundAdapter.mMusic != null) {
                mSoundAdapter.mMusic.pause();
            }
        }
    }

    /**
     * Rebuilds the last named track, for example after destroyMusic; does nothing before any
     * playMusic(String) call or while music is off.
     */
    public static void restoreMusic() {
        if (mSoundAdapter != null && mSoundAdapter.mMusicName != null
                && Options.getMusic(mSoundAdapter.mContext)) {
            playMusic(mSoundAdapter.mMusicName);
        }
    }

    /** @param pMusicName asset name of the music to loop */
    public static void playMusic(final String pMusicName) {
        // The name is kept even when music is off, so restoreMusic can start it once the setting
        // is enabled.
        mSoundAdapter.mMusicName = pMusicName;
        createMusic();
    }
}
