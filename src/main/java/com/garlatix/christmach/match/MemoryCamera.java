/*
 * getHeight subtracts the ad height from GlobalUtils from the viewport height given at
 * construction, while getFullHeight skips that subtraction.
 */
package com.garlatix.christmach.match;

import com.garlatix.christmach.match.utils.GlobalUtils;

import org.anddev.andengine.engine.camera.Camera;

/**
 * Camera which reports only the area left visible beside the ads.
 */
public class MemoryCamera extends Camera {
    public MemoryCamera(final float pX, final float pY, final float pWidth,
            final float pHeight) {
        super(pX, pY, pWidth, pHeight);
    }

    /**
     * Example: an 800-high camera with 50 of ads reports 750.
     */
    @Override
    public float getHeight() {
        return super.getHeight() - GlobalUtils.getHeightAds();
    }

    public float getFullHeight() {
        return super.getHeight();
    }
}
