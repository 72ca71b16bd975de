/*
 * Binds every note in the list to a card and handles the actions on it. Each bind sets the text,
 * date, background colour and a filled or empty star from the note's model. Tapping the star flips
 * the stored bookmark flag, and tapping the subtitle area opens a three-item menu for editing,
 * theming or deleting. Every change is written through DBHelper first. The whole list is then
 * replaced with getAllNotes and notifyDataSetChanged redraws all cards, so positions are renewed
 * after each change.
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

public class Add_item_Adapter extends RecyclerView.Adapter<Add_item_Adapter.MyViewHolder> {
    ArrayList<NotesModel> notesModelslist;
    Context context;
    /**
     * Assigned in each holder's constructor from the adapter context. Clicks only come from bound
     * holders, so it is set before any handler uses it.
     */
    DBHelper db;
    String ThemeColour;
    /**
     * Palette shared by the picker and the Select handler: the picker's position indexes straight
     * into this list.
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


    public Add_item_Adapter(Context context, ArrayList<NotesModel> mList) {
        this.context = context;
        notesModelslist = mList;

        colors = new ArrayList<String>();

        colors.add("#D4C8E1");
        colors.add("#ffa779");
        colors.add("#B0E4EA");
        colors.add("#ffe458");
        colors.add("#f9c5c6");
        colors.add("#a991c3");
        colors.add("#bbccdd");
        // Color.parseColor reads eight-digit entries as alpha followed by red, green and blue.
        colors.add("#FFA2EDA5");


    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.homescreen_layout, parent, false);

        return new MyViewHolder(itemView);
    }

    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        Log.e("val", "val" + notesModelslist.get(position).getDate());
        holder.tv_item.setText(notesModelslist.get(position).getNote());
        // The stored theme colour must be a hex string Color.parseColor accepts, such as
        // "#ffffff". Any other value throws IllegalArgumentException while binding.
        holder.cardView.setBackgroundColor(Color.parseColor(notesModelslist.get(position).getThemeColour()));
        holder.tv_title.setText(notesModelslist.get(position).getNoteTitle());
        holder.tv_date.setText(notesModelslist.get(position).getDate());


        // Only the text "false", in any case, gives the empty star; "true" or any other value
        // shows the filled one.
        if (notesModelslist.get(position).getIsBookmark().equalsIgnoreCase("false")) {
            holder.star_blank_img.setImageDrawable(context.getDrawable(R.drawable.ic_star_border_black_24dp));
        } else {
            holder.star_blank_img.setImageDrawable(context.getDrawable(R.drawable.ic_star_black_24dp));
        }

        holder.star_blank_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The flag is stored as text, so the toggle writes the opposite string rather than
                // a boolean.
                if (notesModelslist.get(position).getIsBookmark().equalsIgnoreCase("false")) {
                    db.updateBookmark("true", notesModelslist.get(position).getId());
                } else {
                    db.updateBookmark("false", notesModelslist.get(position).getId());
                }

                // Reloading the full list, rather than editing one model, keeps every card and its
                // star in step with the database.
                notesModelslist = db.getAllNotes();
                notifyDataSetChanged();
            }
        });


        holder.ll_notesubtitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The handler below dispatches by comparing the chosen item's text, so each string
                // compared there must match one in this array exactly. Their order only sets the
                // order shown.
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
     * The extra keys match those AddNoteActivity reads. Type "update" makes it prefill the fields
     * and save through updateData with this note's id.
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

        // The log after the delete still reads the old entry, because the list is only replaced
        // afterwards.
        db.deleteNote(notesModelslist.get(position));
        Log.e("delete fun", "delete" + position + "::" + notesModelslist.get(position).getNote());

        notesModelslist = db.getAllNotes();
        notifyDataSetChanged();

    }

    public void ThemesPostFun(final int position) {
        // The cast requires the adapter to be built with an Activity as its context; any other
        // Context throws ClassCastException here.
        final ColorPicker colorPicker = new ColorPicker((Activity) context);

        // disableDefaultButtons hides the picker's own buttons, so only Select and Default act on
        // the chosen colour.
        colorPicker
                .addListenerButton("Select", new ColorPicker.OnButtonListener() {
                            @Override
                            public void onClick(View v, int colorPosition, int color) {

                                Log.e("colour select", "coloer val:  " + colorPosition);


                                // A position of -1 leaves the dialog open with nothing saved.
                                // Position 2, for example, stores "#B0E4EA".
                                if (colorPosition > -1) {
                                    ThemeColour = colors.get(colorPosition);
                                    db.updateThemecolorData(ThemeColour, notesModelslist.get(position).getId());

                                    colorPicker.dismissDialog();

                                    notesModelslist = db.getAllNotes();
                                    notifyDataSetChanged();


                                }


                            }
                        }
                ).addListenerButton("Default", new ColorPicker.OnButtonListener() {
            @Override
            public void onClick(View v, int colorPosition, int color) {
                // Default bypasses the palette and always stores white.
                ThemeColour = "#ffffff";
                db.updateThemecolorData(ThemeColour, notesModelslist.get(position).getId());

                colorPicker.dismissDialog();

                notesModelslist = db.getAllNotes();
                notifyDataSetChanged();

            }
        }).disableDefaultButtons(true)
                .setColors(colors)
                .setColumns(5)
                .show();
    }

    public void CheckColour() {

    }


    @Override
    public int getItemCount() {
        // Counts the list currently held, which each change replaces with a fresh query.
        return notesModelslist.size();
    }


}
