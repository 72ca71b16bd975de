/*
 * Shows every saved note in a two-column staggered grid, with a create button that opens
 * AddNoteActivity. onResume reloads the list from DBHelper each time, so a note saved in
 * AddNoteActivity appears when the user comes back. SetList depends on the views and dbHelper that
 * onCreateView sets, and onResume runs after onCreateView in the fragment lifecycle.
 */
package com.jalrovia.ad.notes;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.jalrovia.ad.notes.Model.NotesModel;
import com.jalrovia.ad.notes.db.DBHelper;

import java.util.ArrayList;

public class MainScreenFragment extends Fragment {
    /**
     * Replaced by a fresh list from the database on each SetList, and the new adapter is built
     * over that list.
     */
    ArrayList<NotesModel> notesModelArrayList = new ArrayList<>();
    DBHelper dbHelper;
    boolean isAdd = false;
    Context ctx;
    View view;
    RecyclerView recyclerView;
    ImageButton floatingActionButton;
    LinearLayout back_text;
    Add_item_Adapter mAdapter;

    public MainScreenFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_main_screen, container, false);
        dbHelper = new DBHelper(getContext());
        //create button
        floatingActionButton = view.findViewById(R.id.fab1);
        // The button image follows the current default night mode, which MainHomeScreen sets
        // before this fragment is created.
        if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES) {
            floatingActionButton.setBackgroundResource(R.drawable.ic_create1);
        } else {
            floatingActionButton.setBackgroundResource(R.drawable.ic_create2);
        }
        recyclerView = view.findViewById(R.id.recycler_view);
        back_text = view.findViewById(R.id.back_text);

        floatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isAdd = true;
                Intent intent = new Intent(getActivity(), AddNoteActivity.class);
                intent.putExtra("AddnoteType", "add");
                startActivity(intent);
            }
        });

        return view;
    }

    /**
     * Rebuilds the grid from scratch. It queries all notes, newest first, and if there is at least
     * one it makes a new adapter and a two-column StaggeredGridLayoutManager. The first log prints
     * the size of the previous list, before the query replaces it.
     */
    public void SetList() {
        Log.e("list size", "list size78: " + notesModelArrayList.size());

        notesModelArrayList = dbHelper.getAllNotes();

        if (notesModelArrayList.size() > 0) {
            Log.e("list size", "list size81: " + notesModelArrayList.size());

            mAdapter = new Add_item_Adapter(getContext(), notesModelArrayList);
            RecyclerView.LayoutManager layoutManager1 = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager1);
            recyclerView.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();
        } else {
            // With no notes a message is shown and the cards of the last reload are removed.
            recyclerView.setAdapter(null);
            Toast.makeText(getContext(), "暂无数据", Toast.LENGTH_SHORT).show();
        }

    }


    @Override
    public void onResume() {
        super.onResume();
        //reload the list whenever this screen becomes visible
        SetList();
    }


}
