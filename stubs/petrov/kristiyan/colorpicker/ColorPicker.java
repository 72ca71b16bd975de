/*
 * Setters only record settings; show() builds a new grid and button row from them and keeps the
 * dialog for dismissDialog. The selected field links the two: swatch clicks set it and repaint
 * every tick, button clicks read it. Listener buttons leave the dialog open, so a listener must
 * call dismissDialog to close it; with no selection they pass colour 0.
 */
package petrov.kristiyan.colorpicker;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Replacement for the colour picker library, which no registry serves: a dialog of the given
 * colours as swatches in the given number of columns. Tapping a swatch selects it (marked with a
 * tick); each added button calls its listener with the selected position and colour, position -1
 * when none is selected. The default button (Cancel) shows unless disabled.
 */
public class ColorPicker {

    public interface OnButtonListener {
        void onClick(View v, int position, int color);
    }

    private final Activity activity;
    private final ArrayList<String> buttonTexts = new ArrayList<>();
    private final ArrayList<OnButtonListener> buttonListeners = new ArrayList<>();
    private ArrayList<String> colors = new ArrayList<>();
    private int columns = 5;
    private boolean defaultButtonsDisabled;
    private int selected = -1;
    private AlertDialog dialog;

    public ColorPicker(Activity activity) {
        this.activity = activity;
    }

    public ColorPicker setColors(ArrayList<String> colors) {
        this.colors = colors;
        return this;
    }

    public ColorPicker setColumns(int columns) {
        this.columns = columns;
        return this;
    }

    public ColorPicker addListenerButton(String text, OnButtonListener listener) {
        buttonTexts.add(text);
        buttonListeners.add(listener);
        return this;
    }

    public ColorPicker disableDefaultButtons(boolean disable) {
        defaultButtonsDisabled = disable;
        return this;
    }

    public void show() {
        int size = (int) (48 * activity.getResources().getDisplayMetrics().density);
        final GridLayout grid = new GridLayout(activity);
        grid.setColumnCount(columns);
        for (int i = 0; i < colors.size(); i++) {
            final int position = i;
            TextView swatch = new TextView(activity);
            swatch.setBackgroundColor(Color.parseColor(colors.get(i)));
            swatch.setTextColor(Color.BLACK);
            swatch.setGravity(Gravity.CENTER);
            swatch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selected = position;
                    for (int j = 0; j < grid.getChildCount(); j++) {
                        ((TextView) grid.getChildAt(j)).setText(j == selected ? "✓" : "");
                    }
                }
            });
            grid.addView(swatch, new GridLayout.LayoutParams(new ViewGroup.LayoutParams(size, size)));
        }

        LinearLayout buttons = new LinearLayout(activity);
        for (int i = 0; i < buttonTexts.size(); i++) {
            final OnButtonListener listener = buttonListeners.get(i);
            Button button = new Button(activity);
            button.setText(buttonTexts.get(i));
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClick(v, selected, selected < 0 ? 0 : Color.parseColor(colors.get(selected)));
                }
            });
            buttons.addView(button);
        }
        if (!defaultButtonsDisabled) {
            Button cancel = new Button(activity);
            cancel.setText("Cancel");
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissDialog();
                }
            });
            buttons.addView(cancel);
        }

        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(grid);
        root.addView(buttons);
        dialog = new AlertDialog.Builder(activity).setView(root).show();
    }

    public void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
