/*
 * Lists the level scene's layers in order; getOrdinal returns each constant's index.
 */
package com.garlatix.christmach.match;

public enum LevelLayer {
    INFO, PARTICLE, CARDS;

    public int getOrdinal() {
        return this.ordinal();
    }
}
