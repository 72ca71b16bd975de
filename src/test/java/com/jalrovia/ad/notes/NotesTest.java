/*
 * Each test starts on the empty home list that App opened and works either through the screens,
 * where addNote and openEditor go from the create button into the editor, or by seeding rows
 * through db. Seeded or edited rows reach the home list only when back(homeController) makes it
 * resume and reload. A card's menu is read as the latest AlertDialog, its items 0, 1 and 2 being
 * edit, theme and delete, and cards(list()) is measured afresh after each change.
 */
package com.jalrovia.ad.notes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.jalrovia.ad.notes.Model.NotesModel;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The home list and the editor, each job run from the app's start. */
public class NotesTest extends App {
    @Test
    public void homeListShowsNotesAsCardsInTwoColumns() {
        // The fresh home list starts empty and says so with a toast, before any row exists.
        assertEquals("暂无数据", ShadowToast.getTextOfLatestToast());
        db.insertNote("milk, eggs", "2026-01-12 09:00:00", "Shopping");
        // updateThemecolorData takes the colour first and the row id second.
        db.updateThemecolorData("#ffa779", db.getAllNotes().get(0).getId());
        back(homeController);

        List<View> cards = cards(list());
        assertEquals(1, cards.size());
        View card = cards.get(0);
        assertEquals("Shopping", text(card, R.id.tv_title));
        assertEquals("milk, eggs", text(card, R.id.tv_item));
        assertEquals("2026-01-12 09:00:00", text(card, R.id.tv_date));
        assertEquals(R.drawable.ic_star_border_black_24dp, star(card));
        // The stored "#ffa779" comes back as the opaque colour 0xFFFFA779: the six hex digits gain
        // a full alpha byte.
        assertEquals(0xFFFFA779, ((ColorDrawable) ((CardView) card).getBackground()).getColor());
        StaggeredGridLayoutManager grid = (StaggeredGridLayoutManager) list().getLayoutManager();
        assertEquals(2, grid.getSpanCount());
    }

    @Test
    public void createButtonAddsNote() {
        addNote("Trip", "pack the tent");
        List<View> cards = cards(list());
        assertEquals(1, cards.size());
        assertEquals("Trip", text(cards.get(0), R.id.tv_title));
        assertEquals("pack the tent", text(cards.get(0), R.id.tv_item));
    }

    @Test
    public void saveNeedsNoteAndTitle() {
        AddNoteActivity editor = openEditor();
        // A title without text fails with the note prompt and a text without a title with the
        // title prompt; neither save stores a row or closes the editor.
        type(editor, "Title only", "");
        editor.findViewById(R.id.btn_save).performClick();
        assertEquals("Please enter note", ShadowToast.getTextOfLatestToast());

        type(editor, "", "text only");
        editor.findViewById(R.id.btn_save).performClick();
        assertEquals("Please enter Title", ShadowToast.getTextOfLatestToast());

        assertFalse(editor.isFinishing());
        assertEquals(0, db.getNotesCount());
    }

    @Test
    public void counterFollowsTyping() {
        AddNoteActivity editor = openEditor();
        type(editor, "", "twelve chars");
        // "twelve chars" is 12 characters, the space included, so the counter reads 12 of its 1200
        // limit.
        assertEquals("12/1200", ((TextView) editor.findViewById(R.id.wordcountTV)).getText().toString());
    }

    @Test
    public void copyPutsNoteOnClipboard() {
        AddNoteActivity editor = openEditor();
        ClipboardManager clipboard = (ClipboardManager) editor.getSystemService(Context.CLIPBOARD_SERVICE);
        type(editor, "", "call the bank");
        editor.findViewById(R.id.copy_text).performClick();
        assertEquals("call the bank", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("text copied", ShadowToast.getTextOfLatestToast());

        // Clearing the text makes copy refuse with its own toast.
        type(editor, "", "");
        editor.findViewById(R.id.copy_text).performClick();
        assertEquals("Blank note cannot be copied", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backLeavesEditorWithoutSaving() {
        AddNoteActivity editor = openEditor();
        type(editor, "Draft", "not kept");
        editor.findViewById(R.id.back_text).performClick();
        assertTrue(editor.isFinishing());
        assertEquals(0, db.getNotesCount());
    }

    @Test
    public void editFromCardMenuUpdatesThatNote() {
        db.insertNote("old text", "2026-01-12 09:00:00", "Old title");
        db.insertNote("other text", "2026-01-11 09:00:00", "Other");
        // Old title has the later date, so it is card 0.
        back(homeController);

        AlertDialog menu = openCardMenu(0);
        assertEquals("编辑", shadowOf(menu).getItems()[0]);
        assertEquals("主题", shadowOf(menu).getItems()[1]);
        assertEquals("删除", shadowOf(menu).getItems()[2]);
        shadowOf(menu).clickOnItem(0);
        AddNoteActivity editor = follow(home, AddNoteActivity.class).get();
        assertEquals("Old title", ((EditText) editor.findViewById(R.id.title_ed)).getText().toString());
        assertEquals("old text", ((EditText) editor.findViewById(R.id.ed_addnote)).getText().toString());
        type(editor, "New title", "new text");
        editor.findViewById(R.id.btn_save).performClick();
        back(homeController);

        // Saving from the menu's edit updates the row in place: the count stays 2, the save time
        // replaces the seeded date and the edited note stays first.
        assertEquals(2, db.getNotesCount());
        NotesModel edited = db.getAllNotes().get(0);
        assertEquals("New title", edited.getNoteTitle());
        assertEquals("new text", edited.getNote());
        assertNotEquals("2026-01-12 09:00:00", edited.getDate());
        assertEquals("New title", text(cards(list()).get(0), R.id.tv_title));
    }

    @Test
    public void deleteFromCardMenuRemovesNote() {
        db.insertNote("going", "2026-01-12 09:00:00", "Gone soon");
        back(homeController);

        // Item 2 deletes at once; no confirmation dialog comes between.
        shadowOf(openCardMenu(0)).clickOnItem(2);
        assertEquals(0, db.getNotesCount());
        assertEquals(0, cards(list()).size());
    }

    @Test
    public void themeStoresPickedColourOrWhite() {
        db.insertNote("text", "2026-01-12 09:00:00", "Colours");
        back(homeController);

        shadowOf(openCardMenu(0)).clickOnItem(1);
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        GridLayout swatches = find(picker.getWindow().getDecorView(), GridLayout.class).get(0);
        // Eight swatches in five columns lay out as a row of 5 and a row of 3.
        assertEquals(8, swatches.getChildCount());
        assertEquals(5, swatches.getColumnCount());

        // Select with no swatch chosen keeps the picker open yet stores "#FFFFFF"; a picked swatch
        // is stored with alpha as "#FFA2EDA5" and Default as lowercase "#ffffff", so each is
        // checked as an exact string.
        button(picker, "Select").performClick();
        assertTrue(picker.isShowing());
        assertEquals("#FFFFFF", db.getAllNotes().get(0).getThemeColour());

        swatches.getChildAt(7).performClick();
        button(picker, "Select").performClick();
        assertFalse(picker.isShowing());
        assertEquals("#FFA2EDA5", db.getAllNotes().get(0).getThemeColour());
        CardView card = (CardView) cards(list()).get(0);
        assertEquals(0xFFA2EDA5, ((ColorDrawable) card.getBackground()).getColor());

        shadowOf(openCardMenu(0)).clickOnItem(1);
        picker = ShadowAlertDialog.getLatestAlertDialog();
        button(picker, "Default").performClick();
        assertEquals("#ffffff", db.getAllNotes().get(0).getThemeColour());
    }

    @Test
    public void starTogglesBookmark() {
        db.insertNote("text", "2026-01-12 09:00:00", "Starred");
        back(homeController);

        cards(list()).get(0).findViewById(R.id.star_blank_img).performClick();
        // The bookmark flag is stored as text, flipping between "true" and "false" with each tap,
        // and the star drawable follows it.
        assertEquals("true", db.getAllNotes().get(0).getIsBookmark());
        assertEquals(R.drawable.ic_star_black_24dp, star(cards(list()).get(0)));

        cards(list()).get(0).findViewById(R.id.star_blank_img).performClick();
        assertEquals("false", db.getAllNotes().get(0).getIsBookmark());
        assertEquals(R.drawable.ic_star_border_black_24dp, star(cards(list()).get(0)));
    }

    @Test
    public void newerAndNewlyEditedNotesListFirst() throws InterruptedException {
        addNote("First", "older");
        // Without the wait both saves could fall in the same second and tie on date.
        nextSecond();
        addNote("Second", "newer");
        assertEquals("Second", text(cards(list()).get(0), R.id.tv_title));

        nextSecond();
        // Card 1 is First, the older note; editing restamps it, which moves it to the top.
        shadowOf(openCardMenu(1)).clickOnItem(0);
        AddNoteActivity editor = follow(home, AddNoteActivity.class).get();
        type(editor, "First again", "edited");
        editor.findViewById(R.id.btn_save).performClick();
        back(homeController);
        assertEquals("First again", text(cards(list()).get(0), R.id.tv_title));
    }

    @Test
    public void deletingLastNoteElsewhereEmptiesHomeList() {
        addNote("Only", "note");
        // Starred so that it shows on the bookmark screen, where card-menu item 2 then deletes it.
        cards(list()).get(0).findViewById(R.id.star_blank_img).performClick();

        chooseInDrawer(home, R.id.bookmark);
        BookmarkActivity bookmarks = follow(home, BookmarkActivity.class).get();
        cards(bookmarks.findViewById(R.id.recycler_view)).get(0)
                .findViewById(R.id.ll_notesubtitle).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        bookmarks.findViewById(R.id.back_text_book).performClick();
        // The home list reloads on return and, now empty, shows the empty toast and no cards.
        back(homeController);

        assertEquals("暂无数据", ShadowToast.getTextOfLatestToast());
        assertEquals(0, cards(list()).size());
    }

    private RecyclerView list() {
        return home.findViewById(R.id.recycler_view);
    }

    private AddNoteActivity openEditor() {
        home.findViewById(R.id.fab1).performClick();
        return follow(home, AddNoteActivity.class).get();
    }

    private void addNote(String title, String text) {
        AddNoteActivity editor = openEditor();
        type(editor, title, text);
        editor.findViewById(R.id.btn_save).performClick();
        // A successful save finishes the editor; back(homeController) then resumes the home list
        // so it reloads and shows the new note.
        assertTrue(editor.isFinishing());
        back(homeController);
    }

    /**
     * Sets both fields every time, so passing "" clears one; setText also fires the fields' text
     * listeners, which the word counter follows.
     */
    private static void type(AddNoteActivity editor, String title, String text) {
        ((EditText) editor.findViewById(R.id.title_ed)).setText(title);
        ((EditText) editor.findViewById(R.id.ed_addnote)).setText(text);
    }

    private AlertDialog openCardMenu(int index) {
        cards(list()).get(index).findViewById(R.id.ll_notesubtitle).performClick();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static int star(View card) {
        // Reads which drawable resource the star image was built from: the outline star when not
        // bookmarked, the filled one when bookmarked.
        return shadowOf(((ImageView) card.findViewById(R.id.star_blank_img)).getDrawable()).getCreatedFromResId();
    }

    /** Timestamps have whole seconds: waits for the next one, so that two saves differ. */
    private static void nextSecond() throws InterruptedException {
        // From a clock at 400 ms past the second it sleeps 1010 − 400 = 610 ms, waking about 10 ms
        // into the next second.
        Thread.sleep(1010 - System.currentTimeMillis() % 1000);
    }
}
