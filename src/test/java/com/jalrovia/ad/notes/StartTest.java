package com.jalrovia.ad.notes;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherGoesThroughSplashToHomeList() {
        MainHomeScreen home = App.start().get();
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.framelayout)
                instanceof MainScreenFragment);
    }

    @Test
    public void privacyDialogShowsOnFirstStartUntilAgreed() {
        App.start();
        AlertDialog privacy = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(privacy);
        assertTrue(privacy.isShowing());
        privacy.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowAlertDialog.reset();

        App.start();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
