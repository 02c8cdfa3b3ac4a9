/*
 * Lists the main scene's layers in order; getOrdinal returns each constant's index.
 */
package com.garlatix.christmach.match;

public enum MainLayer {
    BACKGROUND, SNOW_PARTICLE, SPRITE_PARTICLE;

    public int getOrdinal() {
        return this.ordinal();
    }
}
