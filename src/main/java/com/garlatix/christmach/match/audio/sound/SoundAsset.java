/*
 * Maps each sound effect to its asset file name, which SoundAdapter reads once at init. Renaming
 * through setValue only affects sounds loaded after the change.
 */
package com.garlatix.christmach.match.audio.sound;

/**
 * List of available sound assets.
 */
public enum SoundAsset {
    PRESS_BUTTON("pressbutton.ogg"), PRESS_CARD("presscard.ogg"), CARD_FOUND(
            "found.ogg"), LEVEL_START("levelstart.ogg"), LEVEL_COMPLETE(
            "levelcomplete.ogg");

    private String mValue;

    SoundAsset(String pSound) {
        mValue = pSound;
    }

    public String getValue() {
        return mValue;
    }

    public void setValue(String pValue) {
        this.mValue = pValue;
    }

}
