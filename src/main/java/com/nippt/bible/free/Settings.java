package com.nippt.bible.free;

import android.content.Context;
import android.preference.PreferenceManager;

public class Settings {

    /**
     * The text size in sp stored in the default SharedPreferences under key, 18 when none is
     * stored.
     */
    public static int getFontSize(String key, Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(key, 18);
    }
}
