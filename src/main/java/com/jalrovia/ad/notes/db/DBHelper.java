/*
 * Stores notes in a single SQLite table in notes_db.db and offers insert, query, delete and update
 * helpers over it. Every column, the id included, is read back as a string into NotesModel, and
 * the bookmark flag is kept as the text "true" or "false". Each write and each list query opens
 * the database and closes it before returning, and both list queries sort by the timestamp text,
 * newest first.
 */
package com.jalrovia.ad.notes.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.jalrovia.ad.notes.Model.NotesModel;

import java.util.ArrayList;

public class DBHelper extends SQLiteOpenHelper {

    // Database Version
    private static final int DATABASE_VERSION = 1;

    // Database Name
    private static final String DATABASE_NAME = "notes_db.db";

    // Table Name
    public static final String TABLE_NAME = "notes";

    // Table columns
    public static final String COLUMN_ID = "id";
    public static final String COLUMN_NOTETitle = "noteTitle";
    public static final String COLUMN_NOTE = "note";
    /**
     * Holds the text "true" or "false"; insertNote starts it at "false", and getBookmarksAllNotes
     * matches 'true' exactly.
     */
    public static final String COLUMN_IsBookmark = "isBookmark";
    /**
     * The colour is kept as a string; new notes get "#FFFFFF".
     */
    public static final String COLUMN_THEMECOLOR = "themecolor";
    public static final String COLUMN_TIMESTAMP = "timestamp";

    // Create table SQL query
    public static final String CREATE_TABLE = "CREATE TABLE " + TABLE_NAME + "("
            + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            + COLUMN_NOTETitle + " TEXT,"
            + COLUMN_NOTE + " TEXT,"
            + COLUMN_IsBookmark + " TEXT,"
            + COLUMN_THEMECOLOR + " TEXT, "
            + COLUMN_TIMESTAMP + " TEXT" +
            ")";

    /**
     * Nothing is opened here; SQLiteOpenHelper creates or upgrades the file on the first
     * getReadableDatabase or getWritableDatabase call.
     */
    public DBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs once, when the database file is first created.
        db.execSQL(CREATE_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // A version change drops the table and every note in it before recreating it; with
        // DATABASE_VERSION at 1, this runs only if that constant is raised.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
    }

    /**
     * Adds a note with the bookmark off and a white colour. AUTOINCREMENT assigns the id, and
     * insert returns it, or -1 on failure, which is only logged.
     */
    public void insertNote(String note, String timestamp, String notetitle) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(DBHelper.COLUMN_NOTETitle, notetitle);
        values.put(DBHelper.COLUMN_NOTE, note);
        values.put(DBHelper.COLUMN_TIMESTAMP, timestamp);
        values.put(DBHelper.COLUMN_IsBookmark, "false");
        values.put(DBHelper.COLUMN_THEMECOLOR, "#FFFFFF");

        long insert_val = db.insert(DBHelper.TABLE_NAME, null, values);
        Log.e("insert Val", "insert val: " + insert_val);
        db.close();
    }

    /**
     * Reads every row into a new list. With an empty table moveToFirst returns false and an empty
     * list is returned, which MainScreenFragment treats as no data.
     */
    public ArrayList<NotesModel> getAllNotes() {
        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<NotesModel> notesModelList = new ArrayList<>();
        // Sorting is by the TEXT timestamp, so the order is lexical; AddNoteActivity stores it as
        // "yyyy-MM-dd HH:mm:ss", which sorts in date order.
        String selectQuery = "SELECT  * FROM " + DBHelper.TABLE_NAME + " ORDER BY " + DBHelper.COLUMN_TIMESTAMP + " DESC";
        Cursor cursor = db.rawQuery(selectQuery, null);

        if (cursor.moveToFirst()) {
            do {
                NotesModel note = new NotesModel();
                // Column indexes are looked up again for each row, and the integer id is read as
                // text.
                note.setId(cursor.getString(cursor.getColumnIndex(DBHelper.COLUMN_ID)));
                note.setNote(cursor.getString(cursor.getColumnIndex(DBHelper.COLUMN_NOTE)));
                note.setNoteTitle(cursor.getString(cursor.getColumnIndex(DBHelper.COLUMN_NOTETitle)));
                note.setDate(cursor.getString(cursor.getColumnIndex(DBHelper.COLUMN_TIMESTAMP)));
                note.setIsBookmark(cursor.getString(cursor.getColumnIndex(DBHelper.COLUMN_IsBookmark)));
                note.setThemeColour(cursor.getString(cursor.getColumnIndex(DBHelper.COLUMN_THEMECOLOR)));
                notesModelList.add(note);
            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();
        return notesModelList;
    }

    /**
     * Uses the same row mapping as getAllNotes, but only for rows whose flag is exactly the text
     * 'true'; a row holding 'True' or null is left out.
     */
    public ArrayList<NotesModel> getBookmarksAllNotes() {
        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<NotesModel> notesModelList = new ArrayList<>();

        String selectQuery = "SELECT  * FROM " + DBHelper.TABLE_NAME + " WHERE " + COLUMN_IsBookmark + " = 'true'" + " ORDER BY " + DBHelper.COLUMN_TIMESTAMP + " DESC";

        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                NotesModel note = new NotesModel();
                note.setId(cursor.getString(cursor.getColumnIndex(DBHelper.COLUMN_ID)));
                note.setNote(cursor.getString(cursor.getColumnIndex(DBHelper.COLUMN_NOTE)));
                note.setNoteTitle(cursor.getString(cursor.getColumnIndex(DBHelper.COLUMN_NOTETitle)));
                note.setDate(cursor.getString(cursor.getColumnIndex(DBHelper.COLUMN_TIMESTAMP)));
                note.setIsBookmark(cursor.getString(cursor.getColumnIndex(DBHelper.COLUMN_IsBookmark)));
                note.setThemeColour(cursor.getString(cursor.getColumnIndex(DBHelper.COLUMN_THEMECOLOR)));
                notesModelList.add(note);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return notesModelList;
    }

    /**
     * Deletes by the model's id; an id with no matching row deletes zero rows, and that count is
     * only logged.
     */
    public void deleteNote(NotesModel note) {
        SQLiteDatabase db = this.getWritableDatabase();

        String selection = COLUMN_ID + " = ?";

        int deletedRows = db.delete(TABLE_NAME, selection, new String[]{String.valueOf(note.getId())});
        Log.e("delete DB", "delete " + note.getId() + "::" + deletedRows);
        db.close();
    }

    /**
     * Counts by fetching all rows and asking the cursor for its size; an empty table gives 0.
     */
    public int getNotesCount() {
        String countQuery = "SELECT  * FROM " + TABLE_NAME;

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);

        int count = cursor.getCount();
        cursor.close();

        return count;
    }

    /**
     * Rewrites the note text, title and timestamp of one row and leaves the bookmark and colour as
     * they are; an unknown id updates nothing.
     */
    public void updateData(String note, String timestamp, String id, String notetitle) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(COLUMN_NOTE, note);
        values.put(COLUMN_TIMESTAMP, timestamp);
        values.put(COLUMN_NOTETitle, notetitle);

        String selection = COLUMN_ID + " = ?";

        int count = db.update(
                DBHelper.TABLE_NAME, values, selection, new String[]{String.valueOf(id)});

        Log.e("update  DB", "update " + id + "::" + count);
        db.close();
    }

    /**
     * Changes only the colour column of the row with this id.
     */
    public void updateThemecolorData(String themecolor, String id) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(COLUMN_THEMECOLOR, themecolor);

        String selection = COLUMN_ID + " = ?";

        int count = db.update(
                DBHelper.TABLE_NAME, values, selection, new String[]{String.valueOf(id)});

        Log.e("update  DB", "update " + id + "::" + count);
        db.close();
    }


    /**
     * Stores the given string as it is, so a caller must pass exactly "true" for the note to
     * appear in getBookmarksAllNotes.
     */
    public void updateBookmark(String isBookmark, String id) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(COLUMN_IsBookmark, isBookmark);

        String selection = COLUMN_ID + " = ?";

        int count = db.update(
                DBHelper.TABLE_NAME, values, selection, new String[]{String.valueOf(id)});

        Log.e("update bookmark", "update " + id + "::" + count);
        db.close();
    }


}
