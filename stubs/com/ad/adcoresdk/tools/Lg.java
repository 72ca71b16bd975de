package com.ad.adcoresdk.tools;

import android.util.Log;

/**
 * Stand-in for the ad SDK's logger.
 */
public class Lg {
    public static void e(Throwable e) {
        Log.e("adcoresdk", "error", e);
    }
}
