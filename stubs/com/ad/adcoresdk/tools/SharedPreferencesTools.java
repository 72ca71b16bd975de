package com.ad.adcoresdk.tools;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for the ad SDK's preferences: whether the privacy dialog is still to be shown, true
 * until it has been agreed to.
 */
public class SharedPreferencesTools {
    private static final String PREF_NAME = "adcoresdk";
    private static final String SHOW_PRIVACY_DIALOG = "isShowPrivacyDialog";

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static boolean getIsShowPrivacyDialog(Context context) {
        return preferences(context).getBoolean(SHOW_PRIVACY_DIALOG, true);
    }

    public static void setIsShowPrivacyDialog(Context context, boolean show) {
        preferences(context).edit().putBoolean(SHOW_PRIVACY_DIALOG, show).commit();
    }
}
