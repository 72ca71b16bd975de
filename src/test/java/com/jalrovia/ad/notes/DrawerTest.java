/*
 * Each test starts on the home screen that App opened and drives one drawer item through
 * chooseInDrawer. It then checks what that item produced: an activity opened with follow, an
 * outgoing intent, the latest dialog or the latest toast. Rows are seeded straight through db, so
 * a screen sees them only when it loads or reloads, which back() triggers. The sheet helpers walk
 * the dialog's decor view to reach rows and texts, and settle pumps frames because the drawer
 * slides rather than jumping.
 */
package com.jalrovia.ad.notes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** What the home screen's drawer offers, each job run from the app's start. */
public class DrawerTest extends App {
    @Test
    public void bookmarksListOnlyStarredNotesWithCardActions() {
        db.insertNote("plain", "2026-01-10 09:00:00", "Plain");
        db.insertNote("starred one", "2026-01-11 09:00:00", "Star 1");
        db.insertNote("starred two", "2026-01-12 09:00:00", "Star 2");
        // getAllNotes lists the newest date first, so indexes 0 and 1 are Star 2 and Star 1, and
        // the oldest note, Plain, stays unstarred; the bookmark screen keeps that order.
        db.updateBookmark("true", db.getAllNotes().get(0).getId());
        db.updateBookmark("true", db.getAllNotes().get(1).getId());

        chooseInDrawer(home, R.id.bookmark);
        BookmarkActivity bookmarks = follow(home, BookmarkActivity.class).get();
        RecyclerView list = bookmarks.findViewById(R.id.recycler_view);
        List<View> cards = cards(list);
        assertEquals(2, cards.size());
        assertEquals("Star 2", text(cards.get(0), R.id.tv_title));
        assertEquals("Star 1", text(cards.get(1), R.id.tv_title));

        cards.get(0).findViewById(R.id.ll_notesubtitle).performClick();
        // Item 0 of the card menu is edit: the bookmark screen starts AddNoteActivity in update
        // mode with the note's text, and the test only reads that intent without opening it.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent edit = shadowOf(bookmarks).getNextStartedActivity();
        assertEquals(AddNoteActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("update", edit.getStringExtra("AddnoteType"));
        assertEquals("starred two", edit.getStringExtra("note"));

        cards.get(0).findViewById(R.id.ll_notesubtitle).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // Child 7 is the last swatch; this screen stores it as "#5d9c6d", a different string from
        // the one the home screen stores for the same swatch.
        find(picker.getWindow().getDecorView(), GridLayout.class).get(0).getChildAt(7).performClick();
        button(picker, "Select").performClick();
        assertEquals("#5d9c6d", db.getBookmarksAllNotes().get(0).getThemeColour());

        // Unstarring on this screen drops the card at once, with no leaving and returning needed
        // to refresh the list.
        cards(list).get(0).findViewById(R.id.star_blank_img).performClick();
        cards = cards(list);
        assertEquals(1, cards.size());
        assertEquals("Star 1", text(cards.get(0), R.id.tv_title));

        bookmarks.findViewById(R.id.back_text_book).performClick();
        assertTrue(bookmarks.isFinishing());
    }

    @Test
    public void noBookmarksLeftShowsMessageAndNoCards() {
        db.insertNote("starred", "2026-01-10 09:00:00", "Star");
        String id = db.getAllNotes().get(0).getId();
        db.updateBookmark("true", id);
        chooseInDrawer(home, R.id.bookmark);
        ActivityController<BookmarkActivity> bookmarks = follow(home, BookmarkActivity.class);
        RecyclerView list = bookmarks.get().findViewById(R.id.recycler_view);
        assertEquals(1, cards(list).size());

        // The star is taken off on another screen while this one is covered.
        db.updateBookmark("false", id);
        // back() replays pause, stop, restart, start and resume on the covered screen; the
        // empty-list toast and zero cards show that it reads the table again on return instead of
        // keeping its one card.
        back(bookmarks);
        assertEquals("暂无数据", ShadowToast.getTextOfLatestToast());
        assertEquals(0, cards(list).size());
    }

    @Test
    public void nightModeFlipsFromSheetAndSurvivesRestart() {
        Dialog sheet = openSettingsSheet();
        assertTrue(texts(sheet).contains("夜间模式"));
        // Position 0 of the sheet's list toggles the mode; the home screen finishes and starts a
        // new MainHomeScreen, which follow then opens.
        chooseDarkmode(sheet);
        assertTrue(home.isFinishing());
        assertTrue(new InitApplication(home).isNightEnable());
        MainHomeScreen night = follow(home, MainHomeScreen.class).get();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        // The create button's background is the visible mark of the mode: ic_create1 at night,
        // ic_create2 by day.
        assertEquals(R.drawable.ic_create1, createIcon(night));

        // A new process starts with the default mode: the stored choice is applied again.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_UNSPECIFIED);
        // start() adds the new controllers to opened, so closeApp still destroys them; home now
        // points at the restarted screen.
        home = start().get();
        assertEquals(R.drawable.ic_create1, createIcon(home));
        sheet = openSettingsSheet();
        // With night mode on, the same first row offers the day-mode label, so one more tap flips
        // back.
        assertTrue(texts(sheet).contains("日间模式"));
        chooseDarkmode(sheet);
        assertFalse(new InitApplication(home).isNightEnable());
        MainHomeScreen day = follow(home, MainHomeScreen.class).get();
        assertEquals(R.drawable.ic_create2, createIcon(day));
    }

    @Test
    public void calenderHandsCalendarAnEditIntent() {
        long before = System.currentTimeMillis();
        chooseInDrawer(home, R.id.calender);
        Intent event = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_EDIT, event.getAction());
        assertEquals("vnd.android.cursor.item/event", event.getType());
        // begin must not precede the time taken just before the tap, and endTime must be exactly
        // one hour later: 3600000 ms is 60 × 60 × 1000.
        long begin = event.getLongExtra("beginTime", 0);
        assertTrue(begin >= before);
        assertEquals(begin + 3600000, event.getLongExtra("endTime", 0));
        assertEquals("Sample Event", event.getStringExtra("title"));
        assertTrue(event.getBooleanExtra("allDay", false));
        assertEquals("FREQ=YEARLY", event.getStringExtra("rule"));
    }

    @Test
    public void privacyItemShowsContactDialog() {
        chooseInDrawer(home, R.id.privacy);
        AlertDialog contact = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(contact.isShowing());
        assertEquals("Contact us", shadowOf(contact).getTitle().toString());
    }

    @Test
    public void toggleOpensDrawerAndBackClosesItFirst() {
        DrawerLayout drawer = home.findViewById(R.id.drawer);
        find(home.findViewById(R.id.appbarlayout_tool_bar), ImageButton.class).get(0).performClick();
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));

        // While the drawer is open, back only closes it; the second press, with the drawer shut,
        // finishes the activity.
        home.onBackPressed();
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(home.isFinishing());

        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void choosingAnItemClosesDrawer() {
        DrawerLayout drawer = home.findViewById(R.id.drawer);
        // false opens it without animation, so the drawer is open at once and only the closing
        // slide needs settling.
        drawer.openDrawer(GravityCompat.START, false);
        chooseInDrawer(home, R.id.privacy);
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void calenderActivityShowsItsLayout() {
        // Built directly, because the drawer's calender item hands out an edit intent instead of
        // opening this screen.
        CalenderActivity calender = Robolectric.buildActivity(CalenderActivity.class).setup().get();
        View content = calender.<ViewGroup>findViewById(android.R.id.content).getChildAt(0);
        assertNotNull(content);
        assertEquals(FrameLayout.class, content.getClass());
    }

    private Dialog openSettingsSheet() {
        chooseInDrawer(home, R.id.theme);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        assertTrue(texts(sheet).contains("设置"));
        return sheet;
    }

    private static void chooseDarkmode(Dialog sheet) {
        AbsListView items = find(sheet.getWindow().getDecorView(), AbsListView.class).get(0);
        // Clicks row 0 without passing a row view; the id comes from the adapter, as a real tap
        // would supply it.
        items.performItemClick(null, 0, items.getAdapter().getItemId(0));
        idle();
    }

    private static List<String> texts(Dialog dialog) {
        List<String> texts = new ArrayList<>();
        for (TextView view : find(dialog.getWindow().getDecorView(), TextView.class)) {
            texts.add(view.getText().toString());
        }
        return texts;
    }

    private static int createIcon(MainHomeScreen screen) {
        // getCreatedFromResId tells which drawable resource built the button's background, so
        // resource ids are compared instead of pixels.
        return shadowOf(screen.findViewById(R.id.fab1).getBackground()).getCreatedFromResId();
    }

    /** Lets the drawer's slide run to its end, frame by frame. */
    private static void settle(DrawerLayout drawer) {
        // 60 frames of 16 ms give 960 ms of looper time; each computeScroll advances the drawer's
        // slide one step, a step a drawn view would get from drawing.
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer.computeScroll();
        }
    }
}
