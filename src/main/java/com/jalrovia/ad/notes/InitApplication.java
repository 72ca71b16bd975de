/*
 * Keeps one night-mode flag in a private preferences file. Each call reopens the preferences from
 * the stored context, so nothing is needed beyond construction. The getter returns false until a
 * value is written.
 */
package com.jalrovia.ad.notes;

import android.content.Context;
import android.content.SharedPreferences;

public class InitApplication {
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    int PRIVATE_MODE = Context.MODE_PRIVATE;

    Context context;


    // Sharedpref file name
    private static final String PREF_NAME = "ShayriPref";

    // All Shared Preferences Keys
    String isNightModeName = "isNightModeName";


    // Constructor
    public InitApplication(Context context) {
        this.context = context;
    }


    public boolean isNightEnable() {
        preferences = context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        return preferences.getBoolean(isNightModeName, false);
    }

    public void setNightenable(boolean value) {
        preferences = context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);

        editor = preferences.edit();
        editor.putBoolean(isNightModeName, value);
        // commit writes the file synchronously on the calling thread before returning.
        editor.commit(); // commit changes

    }

}
