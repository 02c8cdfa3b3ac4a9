/*
 * Keeps the music setting in a private SharedPreferences file named after this class. Reads
 * default to true when the setting was never written. The same flag also gates sound effects in
 * SoundAdapter.
 */
package com.garlatix.christmach.match.audio;

import android.content.Context;
import android.content.SharedPreferences;

public class Options {
    private static final String OPTIONS_NAME = Options.class.getName();
    private static final String OPT_MUSIC = "music";
    private static final boolean OPT_MUSIC_DEF = true;

    // Init Preferences
    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(OPTIONS_NAME,
                Context.MODE_PRIVATE);
    }

    /*
     * Control value of music preferences
     */
    public static boolean getMusic(Context context) {
        return getPreferences(context).getBoolean(OPT_MUSIC, OPT_MUSIC_DEF);
    }

    /**
     * commit writes synchronously and returns whether the write succeeded.
     */
    public static boolean putMusic(Context context, boolean value) {
        return getPreferences(context).edit().putBoolean(OPT_MUSIC, value)
                .commit();
    }
}
