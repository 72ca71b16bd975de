/*
 * Holds one note's values as mutable strings with no checks or conversion, each null until its
 * setter runs. The tests read the bookmark flag as the text "true" or "false" and the theme colour
 * as a hex string such as "#ffffff", so callers compare text rather than booleans or colour ints.
 */
package com.jalrovia.ad.notes.Model;

/**
 * One row of the "notes" table, every column kept as text.
 */
public class NotesModel {
    private String id;
    private String note;
    private String noteTitle;
    private String date;
    private String isBookmark;
    private String themeColour;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getNoteTitle() {
        return noteTitle;
    }

    public void setNoteTitle(String noteTitle) {
        this.noteTitle = noteTitle;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getIsBookmark() {
        return isBookmark;
    }

    public void setIsBookmark(String isBookmark) {
        this.isBookmark = isBookmark;
    }

    public String getThemeColour() {
        return themeColour;
    }

    public void setThemeColour(String themeColour) {
        this.themeColour = themeColour;
    }
}
