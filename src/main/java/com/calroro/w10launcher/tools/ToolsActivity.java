/*
 * Builds the tools hub in code: onCreate adds a title and then calls addSection for each category
 * that the "category" extra allows. addSection scans every ReminderType, keeps the tools whose
 * category string matches, and lays them out as rows of equal-width tiles. A tile and the "scan"
 * extra both go through ActionClickListener5 with kind 28. contentLayout must exist before
 * addSection runs, because addSection appends to it.
 */
package com.calroro.w10launcher.tools;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.real.launcher.wp.ten.R;

import unnamed.ActionClickListener5;
import unnamed.ReminderType;
import unnamed.ToolHost;

/**
 * The tools hub: one section per category, each a grid of tool tiles. The "category" extra
 * shows that category alone; the "scan" extra opens the scanner at once, as its tile does.
 */
public final class ToolsActivity extends ToolHost {
    /**
     * These keys are compared with ReminderType.category, and they share their indexes with
     * CATEGORY_TITLES; ExploreActivity reads both arrays too.
     */
    public static final String[] CATEGORIES = {"EVERYDAY", "MEASURE", "LEARN", "MUSIC", "HEALTH", "PHOTO"};
    public static final int[] CATEGORY_TITLES = {R.string.tools_cat_everyday, R.string.tools_cat_measure,
        R.string.tools_cat_learn, R.string.tools_cat_music, R.string.tools_cat_health, R.string.tools_cat_photo};
    public LinearLayout contentLayout;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setFitsSystemWindows(true);
        root.setBackgroundColor(getColor(R.color.tg_picker_background));
        // A null extra means no filter was given, so every category gets a section.
        String category = getIntent().getStringExtra("category");
        TextView title = new TextView(this);
        title.setText(R.string.tools_title);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28.0F);
        title.setTextColor(getColor(R.color.tg_text_primary));
        title.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
        title.setPadding(dpToPx(20), dpToPx(20), dpToPx(20), dpToPx(12));
        root.addView(title);
        contentLayout = new LinearLayout(this);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setPadding(dpToPx(12), 0, dpToPx(12), dpToPx(24));
        for (int i = 0; i < CATEGORIES.length; i++) {
            // An unknown category shows nothing but the title.
            if (category == null || category.equals(CATEGORIES[i])) {
                addSection(CATEGORY_TITLES[i], CATEGORIES[i]);
            }
        }
        ScrollView scroll = new ScrollView(this);
        scroll.addView(contentLayout);
        root.addView(scroll, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
        // The null check means the scanner opens only on first creation and not again when the
        // activity is recreated, for example after a rotation.
        if (savedInstanceState == null && getIntent().getBooleanExtra("scan", false)) {
            // The click is performed in code, with root passed as the clicked view.
            new ActionClickListener5(this, ReminderType.QR, (byte) 28).onClick(root);
        }
    }

    /**
     * Adds the category title and its tools, three tiles a row (four on wide screens). A tile
     * opens its tool through ActionClickListener5 kind 28.
     */
    public final void addSection(int titleRes, String category) {
        TextView title = new TextView(this);
        title.setText(titleRes);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        title.setTextColor(getColor(R.color.tg_text_primary));
        title.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
        title.setPadding(dpToPx(8), dpToPx(16), dpToPx(8), dpToPx(4));
        contentLayout.addView(title);
        // Devices whose smallest width is at least 600dp get four tiles per row; all others get
        // three.
        int columns = getResources().getConfiguration().smallestScreenWidthDp >= 600 ? 4 : 3;
        LinearLayout row = null;
        int count = 0;
        for (ReminderType tool : ReminderType.values()) {
            // Tools keep the enum's declaration order within their section.
            if (!category.equals(tool.category)) continue;
            // A new row starts at every multiple of columns. For example, 7 tools with 3 columns
            // start rows at counts 0, 3 and 6, giving rows of 3, 3 and 1 tiles.
            if (count % columns == 0) {
                row = new LinearLayout(this);
                // Setting weightSum to columns keeps a tile in a short last row the same width as
                // the tiles in a full row: with a weightSum of 3, a lone tile of weight 1 takes a
                // third.
                row.setWeightSum(columns);
                contentLayout.addView(row);
            }
            count++;
            TextView tile = new TextView(this);
            tile.setText(tool.titleRes);
            tile.setGravity(Gravity.CENTER);
            tile.setMinHeight(dpToPx(72));
            tile.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.0F);
            tile.setTextColor(getColor(R.color.tg_text_primary));
            tile.setPadding(dpToPx(4), dpToPx(12), dpToPx(4), dpToPx(12));
            TypedValue value = new TypedValue();
            getTheme().resolveAttribute(android.R.attr.selectableItemBackground, value, true);
            tile.setBackgroundResource(value.resourceId);
            tile.setOnClickListener(new ActionClickListener5(this, tool, (byte) 28));
            // row cannot be null here, because the first matching tool (count 0) always creates a
            // row before its tile is added.
            row.addView(tile, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        }
    }

    public final int dpToPx(float dp) {
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }
}
