/*
 * Checks the start App's @Before already ran: home hosts MainScreenFragment, and the privacy
 * dialog shows on a first start but not after agreeing.
 */
package com.jalrovia.ad.notes;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** The app's start, from the launcher to the home list (App starts it before each test). */
public class StartTest extends App {

    @Test
    public void launcherGoesThroughSplashToHomeList() {
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.framelayout)
                instanceof MainScreenFragment);
    }

    @Test
    public void privacyDialogShowsOnFirstStartUntilAgreed() {
        AlertDialog privacy = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(privacy.isShowing());
        privacy.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // reset forgets earlier dialogs, so null afterwards means the second start showed none.
        ShadowAlertDialog.reset();

        start();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
