/*
 * Builds a vertical list of text lines in code: the title first, then each String extra, with
 * addLine shared by subclasses that add lines later.
 */
package com.torritra.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A plain screen that shows its title and the text extras it was opened with, one per line.
 */
public abstract class ExtrasActivity extends Activity {

    LinearLayout layout;

    abstract String screenTitle();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(32, 32, 32, 32);
        // The title is made larger, 22 against the 16 of every other line.
        addLine(screenTitle()).setTextSize(22);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                // Extras that are not strings, and the "cameFrom" extra in any letter case, are
                // not shown.
                if (extras.get(key) instanceof String && !key.equalsIgnoreCase("cameFrom")) {
                    addLine(extras.getString(key));
                }
            }
        }
        setContentView(layout);
    }

    /**
     * Needs layout, so subclasses may call it only after super.onCreate has run.
     */
    TextView addLine(String text) {
        TextView line = new TextView(this);
        line.setText(text);
        line.setTextSize(16);
        layout.addView(line);
        return line;
    }
}
