/*
 * Shows the bookmarked notes as a two-column staggered grid of cards. onCreate only opens the
 * database helper and wires the back control. The list is loaded in onResume through SetList, so
 * it is rebuilt when the screen first appears and again whenever the user returns, for example
 * after editing a note. BookmarkAdapter handles the card actions.
 */
package com.jalrovia.ad.notes;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.jalrovia.ad.notes.Model.NotesModel;
import com.jalrovia.ad.notes.db.DBHelper;

import java.util.ArrayList;

public class BookmarkActivity extends AppCompatActivity {


    View view;
    Context ctx;
    FloatingActionButton floatingActionButton;


    boolean isAdd = false;
    ArrayList<NotesModel> notesModelArrayList = new ArrayList<>();
    BookmarkAdapter mAdapter;
    DBHelper dbHelper;
    RecyclerView recyclerView;
    ImageView back_text_book;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bookmark);


        dbHelper = new DBHelper(this);
        recyclerView = findViewById(R.id.recycler_view);

        back_text_book = findViewById(R.id.back_text_book);
        back_text_book.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves through the normal back handling, the same as the system back key.
                onBackPressed();
            }
        });


    }


    /**
     * Reloads bookmarks and builds a new adapter each time. When none exist, the previous adapter
     * is removed, so no stale cards remain visible while the message is shown.
     */
    public void SetList() {
        Log.e("list size", "list size54: " + notesModelArrayList.size());
        // The list is replaced from the database each time; the log above reports the previous
        // size.
        notesModelArrayList = dbHelper.getBookmarksAllNotes();

        if (notesModelArrayList.size() > 0) {
            Log.e("list size", "list size56: " + notesModelArrayList.size());
            mAdapter = new BookmarkAdapter(this, notesModelArrayList);
            RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(this, 2);
            ((GridLayoutManager) mLayoutManager).setOrientation(GridLayoutManager.VERTICAL);
            // A staggered grid lets cards of different heights pack into two columns without
            // aligning rows; this is the manager the view uses.
            StaggeredGridLayoutManager sLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(sLayoutManager);

            recyclerView.setHasFixedSize(true);
            recyclerView.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();
        } else {
            recyclerView.setAdapter(null);
            Toast.makeText(this, "暂无数据", Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Loading here rather than in onCreate picks up notes added, edited or unstarred on other
        // screens.
        SetList();
    }
}
