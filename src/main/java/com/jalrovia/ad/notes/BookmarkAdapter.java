/*
 * Binds the bookmarked notes to cards with the same star, edit, theme and delete actions as the
 * all-notes adapter. Each change is written through DBHelper. The list is then refilled from
 * getBookmarksAllNotes, the query BookmarkActivity also loads from, before notifyDataSetChanged
 * redraws all cards. Its theme picker differs in three ways: the palette is rebuilt on every open,
 * its eighth colour is different, and only a Select button is offered.
 */
package com.jalrovia.ad.notes;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrovia.ad.notes.Model.NotesModel;
import com.jalrovia.ad.notes.db.DBHelper;

import java.util.ArrayList;

import petrov.kristiyan.colorpicker.ColorPicker;

public class BookmarkAdapter extends RecyclerView.Adapter<BookmarkAdapter.MyViewHolder> {
    ArrayList<NotesModel> notesModelslist;
    Context context;
    /**
     * Set in each holder's constructor from the adapter context, so it exists before any click
     * handler on a bound card runs.
     */
    DBHelper db;
    String ThemeColour;
    /**
     * Filled only when the theme picker opens; until then it is null.
     */
    ArrayList<String> colors;


    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title, tv_date;
        TextView tv_item;
        ImageView star_blank_img;
        CardView cardView;
        LinearLayout ll_notesubtitle;

        public MyViewHolder(View view) {
            super(view);


            tv_title = view.findViewById(R.id.tv_title);
            tv_item = view.findViewById(R.id.tv_item);
            tv_date = view.findViewById(R.id.tv_date);
            star_blank_img = view.findViewById(R.id.star_blank_img);
            cardView = view.findViewById(R.id.cardView);
            ll_notesubtitle = view.findViewById(R.id.ll_notesubtitle);
            db = new DBHelper(context);


        }
    }


    public BookmarkAdapter(Context context, ArrayList<NotesModel> mList) {
        this.context = context;
        notesModelslist = mList;


    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the same card layout as the all-notes adapter, so the holder looks up the same view
        // ids.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.homescreen_layout, parent, false);

        return new MyViewHolder(itemView);
    }

    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        Log.e("val", "val" + notesModelslist.get(position).getDate());
        holder.tv_item.setText(notesModelslist.get(position).getNote());
        // Binding throws if the stored colour is not in a form Color.parseColor can read, such as
        // "#RRGGBB" or "#AARRGGBB".
        holder.cardView.setBackgroundColor(Color.parseColor(notesModelslist.get(position).getThemeColour()));
        holder.tv_title.setText(notesModelslist.get(position).getNoteTitle());
        holder.tv_date.setText(notesModelslist.get(position).getDate());


        // Any value except "false", ignoring case, shows the filled star.
        if (notesModelslist.get(position).getIsBookmark().equalsIgnoreCase("false")) {
            holder.star_blank_img.setImageDrawable(context.getDrawable(R.drawable.ic_star_border_black_24dp));
        } else {
            holder.star_blank_img.setImageDrawable(context.getDrawable(R.drawable.ic_star_black_24dp));
        }

        holder.star_blank_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Flips the text flag for this note's id. The reload that follows uses the
                // bookmark query, the same one the screen's list comes from.
                if (notesModelslist.get(position).getIsBookmark().equalsIgnoreCase("false")) {
                    db.updateBookmark("true", notesModelslist.get(position).getId());
                } else {
                    db.updateBookmark("false", notesModelslist.get(position).getId());
                }

                notesModelslist = db.getBookmarksAllNotes();
                notifyDataSetChanged();
            }
        });


        holder.ll_notesubtitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Choices are dispatched by matching the tapped item's text, so each compared
                // string must stay identical to one in this array.
                final String items[] = {"编辑", "主题", "删除"};
                AlertDialog.Builder ab = new AlertDialog.Builder(context);
                ab.setTitle("提示");

                ab.setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        if (items[which].equalsIgnoreCase("编辑")) {


                            EditPostFun(position);
                        }

                        if (items[which].equalsIgnoreCase("删除")) {


                            DeletePostFun(position);
                        }
                        if (items[which].equalsIgnoreCase("主题")) {


                            ThemesPostFun(position);
                        }
                    }
                });

                AlertDialog alert11 = ab.create();
                alert11.show();


            }
        });


    }

    /**
     * Opens the editor in update mode with the extras it reads; saving there rewrites this note by
     * id.
     */
    public void EditPostFun(int position) {
        Intent addnoteactivity = new Intent(context, AddNoteActivity.class);

        addnoteactivity.putExtra("note", notesModelslist.get(position).getNote());
        addnoteactivity.putExtra("noteID", notesModelslist.get(position).getId());
        addnoteactivity.putExtra("noteTi", notesModelslist.get(position).getNoteTitle());
        addnoteactivity.putExtra("AddnoteType", "update");
        context.startActivity(addnoteactivity);


    }

    public void DeletePostFun(int position) {

        // The delete comes first, and the log still reads the old list entry, which is only
        // replaced by the reload after it.
        db.deleteNote(notesModelslist.get(position));
        Log.e("delete fun", "delete" + position + "::" + notesModelslist.get(position).getNote());

        notesModelslist = db.getBookmarksAllNotes();
        notifyDataSetChanged();

    }

    public void ThemesPostFun(final int position) {


        // Building the palette here means the list shown by the picker and the one indexed by
        // Select are the same.
        colors = new ArrayList<String>();

        colors.add("#D4C8E1");
        colors.add("#ffa779");
        colors.add("#B0E4EA");
        colors.add("#ffe458");
        colors.add("#f9c5c6");
        colors.add("#a991c3");
        colors.add("#bbccdd");
        colors.add("#5d9c6d");


        // The context must be an Activity; any other Context fails this cast with
        // ClassCastException.
        final ColorPicker colorPicker = new ColorPicker((Activity) context);

        colorPicker
                .addListenerButton("Select", new ColorPicker.OnButtonListener() {
                            @Override
                            public void onClick(View v, int colorPosition, int color) {

                                // Logs the colour value the picker reports, not the position used
                                // below.
                                Log.e("colour select", "coloer val:  " + color);

                                // -1 means no colour was picked
                                if (colorPosition > -1) {
                                    // The picker position indexes this palette: position 7 stores
                                    // "#5d9c6d".
                                    ThemeColour = colors.get(colorPosition);
                                    db.updateThemecolorData(ThemeColour, notesModelslist.get(position).getId());

                                    colorPicker.dismissDialog();

                                    notesModelslist = db.getBookmarksAllNotes();
                                    notifyDataSetChanged();
                                }

                            }
                        }
                ).disableDefaultButtons(true)

                .setColors(colors)
                .setColumns(5)
                .show();
    }


    @Override
    public int getItemCount() {
        // Counts the current list, which each change replaces.
        return notesModelslist.size();
    }
}
