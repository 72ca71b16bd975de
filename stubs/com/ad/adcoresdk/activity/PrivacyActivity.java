/*
 * Shows both dialogs as plain AlertDialogs; only Agree on the privacy dialog stores false, so
 * later starts skip it.
 */
package com.ad.adcoresdk.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.ad.adcoresdk.tools.SharedPreferencesTools;

/**
 * Stand-in for the ad SDK's privacy and contact dialogs, as plain dialogs.
 */
public class PrivacyActivity {

    public static void showPrivacyDialog(final Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle("Privacy policy")
                .setMessage("This app keeps your notes on this device only.")
                .setCancelable(false)
                .setPositiveButton("Agree", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        SharedPreferencesTools.setIsShowPrivacyDialog(activity, false);
                    }
                })
                .show();
    }

    public static void showContactDialog(Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle("Contact us")
                .setMessage("Questions and feedback: write to the app's developer.")
                .setPositiveButton("OK", null)
                .show();
    }
}
