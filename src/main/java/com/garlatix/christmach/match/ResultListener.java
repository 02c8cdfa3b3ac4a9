/*
 * Counts matched pairs for one level. When the last pair opens, it holds
 * ParticleEffect.ParticleContainer.mSync and waits on it unless checkInc() returns true. It then
 * ends the level with a sound and either the next-level or the game-complete menu.
 */
package com.garlatix.christmach.match;

import com.garlatix.christmach.match.audio.SoundAdapter;
import com.garlatix.christmach.match.audio.sound.SoundAsset;
import com.garlatix.christmach.match.sprites.ParticleEffect;

public class ResultListener {
    private MemoryMatch mMemoryMatch;
    private int mCountPairs;
    private int mCountOpenedPairs;

    public ResultListener(final MemoryMatch pMemoryMatch, final int pCountPairs) {
        this.mMemoryMatch = pMemoryMatch;
        this.mCountPairs = pCountPairs;
        this.mCountOpenedPairs = 0;
    }

    /**
     * Called once per matched pair; level data is raised and refreshed before the completion
     * check.
     */
    public void checkResult() {
        mCountOpenedPairs++;
        mMemoryMatch.increaseLevelDate();
        mMemoryMatch.updateLevelDate();
        if (checkPairsCount()) {
            // Wait for the particle container before finishing the level
            synchronized (ParticleEffect.ParticleContainer.mSync) {
                try {
                    if (!ParticleEffect.ParticleContainer.checkInc()) {
                        ParticleEffect.ParticleContainer.mSync.wait();
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // Only a game still in STARTED shows a menu, so a game paused or ended during the
                // wait gets no completion screen.
                if (GameStatus.STARTED.equals(mMemoryMatch.getGameStatus())) {
                    // Play level complete sound
                    SoundAdapter.playSound(SoundAsset.LEVEL_COMPLETE);
                    // Call next level
                    if (mMemoryMatch.hasNextLevel()) {
                        mMemoryMatch.showNextLevelMenu();
                    } else {
                        mMemoryMatch.showGameCompleteMenu();
                    }
                }
            }

        }
    }

    /**
     * Example: with 8 pairs, the eighth checkResult call makes this true, and a ninth would make
     * it false again.
     */
    public boolean checkPairsCount() {
        return mCountOpenedPairs == mCountPairs;
    }
}
