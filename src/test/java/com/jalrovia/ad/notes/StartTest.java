package com.jalrovia.ad.notes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashGoesOnToHomeScreen() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainHomeScreen.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        MainHomeScreen home = Robolectric.buildActivity(MainHomeScreen.class, next).setup().get();
        assertNotNull(home.getSupportFragmentManager().findFragmentById(R.id.framelayout));
    }
}
