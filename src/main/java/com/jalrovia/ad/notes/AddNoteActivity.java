/*
 * Runs the screen for writing a new note or editing an existing one. onCreate finds the views,
 * attaches their listeners, opens the database helper, and then reads the AddnoteType extra. For
 * "update" it also keeps the note id and fills both fields from the note and noteTi extras. Saving
 * checks that the text and title are non-empty, stamps the current time, inserts or updates
 * through DBHelper depending on type, and closes the screen. The back control may first show an ad
 * through AdManager, and closes the screen once that ad closes or fails.
 */
package com.jalrovia.ad.notes;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ad.adcoresdk.manager.AdManager;
import com.ad.adcoresdk.module.AdCallBack;
import com.jalrovia.ad.notes.db.DBHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class AddNoteActivity extends AppCompatActivity {
    ImageView btn_save, share_text, copy_text;
    LinearLayout back_text;
    String noteST, noteTitle, type, id, note, noteTi;
    EditText noteED;
    DBHelper dbHelper;
    TextView wordcountTV;
    int ThemeColour;
    ArrayList<String> colors;
    EditText title_ed;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_note);

        // initviwes must run before functionalities, because the listeners are attached to the
        // views it looks up. The database helper is created afterwards but is only needed once a
        // click happens.
        initviwes();
        functionalities();

        dbHelper = new DBHelper(this);

        Intent intent = getIntent();

        type = intent.getStringExtra("AddnoteType");


        // Only "update", in any letter case, prefills the form. Any other type such as "add"
        // leaves both fields empty. Type and id stay in fields for onSave.
        if (type.equalsIgnoreCase("update")) {
            note = intent.getStringExtra("note");

            id = intent.getStringExtra("noteID");
            noteTi = intent.getStringExtra("noteTi");
            update();
        }


    }


    private void update() {
        noteED.setText(note);
        title_ed.setText(noteTi);
    }


    public void initviwes() {
        back_text = findViewById(R.id.back_text);
        copy_text = findViewById(R.id.copy_text);
        btn_save = findViewById(R.id.btn_save);
        noteED = findViewById(R.id.ed_addnote);

        wordcountTV = findViewById(R.id.wordcountTV);
        title_ed = findViewById(R.id.title_ed);
    }


    public void functionalities() {
        back_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With an ad available, the screen stays open while the ad loads. onLoaded shows
                // it full screen, and onError or onClose finish the activity. Without an ad, the
                // screen closes at once.
                if (AdManager.getInstance().hasAd()) {
                    AdManager.getInstance().showAd(4, AddNoteActivity.this, new AdCallBack() {
                        @Override
                        public void onError(int code, String msg) {
                            finish();
                        }

                        @Override
                        public void onShow(View adView, int f_type) {

                        }

                        @Override
                        public void onClick(View adView, int f_type) {

                        }

                        @Override
                        public void onClose() {
                            finish();
                        }

                        @Override
                        public void onSkip() {

                        }

                        @Override
                        public void onLoaded() {
                            AdManager.getInstance().showFullAd(AddNoteActivity.this);
                        }
                    }, null, 0, 0);
                } else {
                    finish();
                }
            }
        });

        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSave();
            }
        });

        copy_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noteST = noteED.getText().toString();
                Log.e("limpid", "text selected");
                // Only a note with text is put on the clipboard; a blank one leaves it as it was.
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                if (noteST.length() > 0) {
                    ClipData clip = ClipData.newPlainText("label", noteST);
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(AddNoteActivity.this, "text copied", Toast.LENGTH_SHORT).show();

                } else {
                    Toast.makeText(AddNoteActivity.this, "Blank note cannot be copied", Toast.LENGTH_SHORT).show();
                }
            }
        });


        noteED.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.e("size", String.valueOf(s.length()));


                // Shows the character count, spaces included, against 1200: typing "Buy milk"
                // gives "8/1200".
                wordcountTV.setText(String.valueOf(s.length()) + "/" + "1200");

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }


    public void onSave() {
        noteST = noteED.getText().toString();
        noteTitle = title_ed.getText().toString();
        // The timestamp is stored as text that sorts in time order, for example "2024-03-05
        // 15:07:42", since the lists are ordered by this column.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String date = formatter.format(new Date());

        // The text is checked before the title, so with both empty only the note message appears.
        // Either failure keeps the screen open with nothing saved.
        if (noteST.length() < 1) {
            Toast.makeText(this, "Please enter note", Toast.LENGTH_SHORT).show();
        } else if (noteTitle.length() < 1) {
            Toast.makeText(this, "Please enter Title", Toast.LENGTH_SHORT).show();

        } else {

            // Any type other than "add" updates the row whose id came in with the intent, storing
            // the fresh timestamp with the new text and title.
            if (type.equalsIgnoreCase("add")) {
                dbHelper.insertNote(noteST, date, noteTitle);

            } else {
                dbHelper.updateData(noteST, date, id, noteTitle);
            }


            // Finishing only after the write lets a list screen that reloads on resume, as
            // BookmarkActivity does, show the saved note.
            finish();
        }
    }
}
