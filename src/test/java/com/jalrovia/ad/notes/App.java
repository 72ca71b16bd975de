package com.jalrovia.ad.notes;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.jalrovia.ad.notes.db.DBHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;

import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs the app as a user would: each test starts from the launcher, and follows each started
 * activity.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class App {
    /** Activities that start() and follow() opened, destroyed when each test ends. */
    static final List<ActivityController<?>> opened = new ArrayList<>();
    /**
     * Kept so that back() can bring the home screen back after another activity covered it.
     */
    ActivityController<MainHomeScreen> homeController;
    MainHomeScreen home;
    DBHelper db;

    @Before
    public void startApp() {
        homeController = start();
        home = homeController.get();
        // Tests insert rows through this and expect the app's screens to show them.
        db = new DBHelper(home);
    }

    /**
     * A still-open activity would be recreated by a later test's night-mode switch, with the
     * frames that its test left pending.
     */
    @After
    public void closeApp() {
        for (ActivityController<?> controller : opened) {
            // An activity a test has already closed is left alone; only live ones are torn down.
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        // The list is static and shared by every test, so it is emptied here to keep one test's
        // activities out of the next test's teardown.
        opened.clear();
    }

    static void idle() {
        // Runs every task now waiting on the main looper, such as posted starts, dialogs and
        // handler messages.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the launcher activity, as Android does, and follows it to the home screen. */
    static ActivityController<MainHomeScreen> start() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launcher, 0);
        // The manifest must make the splash the only launcher match; otherwise the first match
        // would be a different activity.
        assertEquals(SplashActivity.class.getName(), found.get(0).activityInfo.name);
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup();
        opened.add(splash);
        // Runs what the splash queued (the ad stub's init posts message 101) before its next start
        // is read.
        idle();
        return follow(splash.get(), MainHomeScreen.class);
    }

    /** Opens the activity that {@code from} started last, checking that it is of {@code type}. */
    static <T extends Activity> ActivityController<T> follow(Activity from, Class<T> type) {
        // The shadow hands each started intent out once, so a second follow from the same activity
        // gets the next one; with none started this is null and the next line throws.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, next).setup();
        opened.add(controller);
        idle();
        return controller;
    }

    /** Comes back to a screen that another activity covered. */
    static void back(ActivityController<?> to) {
        // The lifecycle of a screen that comes back into view, so whatever it reloads there sees
        // rows changed meanwhile.
        to.pause().stop().restart().start().resume();
        idle();
    }

    /** Taps an item of the home screen's drawer menu. */
    static void chooseInDrawer(MainHomeScreen home, int item) {
        NavigationView drawerMenu = home.findViewById(R.id.nav_view);
        // Runs the item's listener as a tap would, without opening the drawer first.
        drawerMenu.getMenu().performIdentifierAction(item, 0);
        idle();
    }

    /** The cards that the list shows, laid out as on a phone screen. */
    static List<View> cards(RecyclerView list) {
        // Without a measure and layout the list has no child views. Only cards that fit in 1080 by
        // 1920 are returned, not every row.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        List<View> cards = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            cards.add(list.getChildAt(i));
        }
        return cards;
    }

    static String text(View card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }

    /** Every view under {@code root} of the given type, in layout order. */
    static <V extends View> List<V> find(View root, Class<V> type) {
        List<V> found = new ArrayList<>();
        // The root comes before its children, depth first, so the first match is the one highest
        // and earliest in the layout.
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(find(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }

    /** The button of a dialog that shows {@code text}. */
    static Button button(Dialog dialog, String text) {
        for (Button button : find(dialog.getWindow().getDecorView(), Button.class)) {
            // The label must match exactly, case included.
            if (text.contentEquals(button.getText())) {
                return button;
            }
        }
        throw new AssertionError("no button " + text);
    }
}
