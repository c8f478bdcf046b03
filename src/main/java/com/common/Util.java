package com.common;

import android.os.Bundle;

public class Util {

    /**
     * Creates extras for AdMob ad requests carrying the given TC string.
     */
    private static Bundle createAdMobExtras(String tcString) {
        // Stores the string under "tcString"; a null value is kept as null.
        Bundle extras = new Bundle();
        extras.putString("tcString", tcString);
        return extras;
    }
}
