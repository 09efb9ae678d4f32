/*
 * Builds the Apps & Games screen entirely in code: a title above a scrolling column that
 * addSectionTitle and addRow append to, so onCreate has to create contentLayout before calling
 * either. Tool rows reuse ToolsActivity's two parallel category arrays and open that hub filtered
 * by the "category" extra. Each promoted package gets a row that starts its launch intent, or a
 * market uri when it has none. The click handler in addRow retries a failed market uri as a web
 * listing.
 */
package com.calroro.w10launcher.tools;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.calroro.w10launcher.games.GamesActivity;
import com.real.launcher.wp.ten.R;

import unnamed.LauncherConstants;
import unnamed.ToolHost;

/**
 * "Apps & Games": the launcher's own tools (by category) and games, then the promoted games of
 * LauncherConstants.games. A promoted game opens if installed, otherwise its store page.
 */
public final class ExploreActivity extends ToolHost {
    public static final int DEFAULT_STATE = 0;
    /**
     * The column inside the scroll view that holds every section and row; it is null until
     * onCreate assigns it.
     */
    public LinearLayout contentLayout;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setFitsSystemWindows(true);
        root.setBackgroundColor(getColor(R.color.tg_picker_background));
        TextView title = new TextView(this);
        title.setText(R.string.explore_title);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28.0F);
        title.setTextColor(getColor(R.color.tg_text_primary));
        title.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
        title.setPadding(dpToPx(20), dpToPx(20), dpToPx(20), dpToPx(12));
        root.addView(title);
        contentLayout = new LinearLayout(this);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setPadding(dpToPx(12), 0, dpToPx(12), dpToPx(24));
        addSectionTitle(R.string.tools_title);
        // CATEGORIES[i] and CATEGORY_TITLES[i] are read by the same index, so the two arrays must
        // keep the same length and order; the extra makes ToolsActivity show that one section
        // only.
        for (int i = 0; i < ToolsActivity.CATEGORIES.length; i++) {
            addRow(getString(ToolsActivity.CATEGORY_TITLES[i]),
                new Intent(this, ToolsActivity.class).putExtra("category", ToolsActivity.CATEGORIES[i]));
        }
        addSectionTitle(R.string.games_title);
        addRow(getString(R.string.games_title), new Intent(this, GamesActivity.class));
        addSectionTitle(R.string.play_and_explore);
        PackageManager pm = getPackageManager();
        for (String pkg : LauncherConstants.games) {
            // Returns null when the package is not installed or has no launcher activity; that
            // null is what chooses the store-page intent below.
            Intent launch = pm.getLaunchIntentForPackage(pkg);
            // The package name stays as the label when the application info cannot be found.
            String label = pkg;
            try {
                ApplicationInfo info = pm.getApplicationInfo(pkg, 0);
                label = String.valueOf(pm.getApplicationLabel(info));
            } catch (PackageManager.NameNotFoundException ex) {
                // Not installed: the row names the package and opens its store page.
            }
            addRow(label, launch != null ? launch
                : new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg)));
        }
        ScrollView scroll = new ScrollView(this);
        scroll.addView(contentLayout);
        // A height of 0 with weight 1 lets the scroll view take all the height left under the
        // title.
        root.addView(scroll, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
    }

    public final void addSectionTitle(int resId) {
        TextView title = new TextView(this);
        title.setText(resId);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        title.setTextColor(getColor(R.color.tg_text_primary));
        title.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
        title.setPadding(dpToPx(8), dpToPx(16), dpToPx(8), dpToPx(4));
        contentLayout.addView(title);
    }

    public final void addRow(String label, Intent intent) {
        TextView row = new TextView(this);
        row.setText(label);
        row.setGravity(Gravity.CENTER_VERTICAL);
        // Keeps each row at least 48dp tall, so short labels still give a full-height touch
        // target.
        row.setMinHeight(dpToPx(48));
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0F);
        row.setTextColor(getColor(R.color.tg_text_primary));
        row.setPadding(dpToPx(12), 0, dpToPx(12), 0);
        TypedValue value = new TypedValue();
        // Resolving the theme attribute with resolveRefs true yields a drawable resource id,
        // giving each row the theme's press feedback.
        getTheme().resolveAttribute(android.R.attr.selectableItemBackground, value, true);
        row.setBackgroundResource(value.resourceId);
        row.setOnClickListener(view -> {
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException ex) {
                // Without a store app the web page of the listing opens instead.
                Uri data = intent.getData();
                if (data != null && "market".equals(data.getScheme())) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + data.getQueryParameter("id"))));
                }
            }
        });
        contentLayout.addView(row);
    }

    public final int dpToPx(float dp) {
        // For example, a density of 2.0 turns 20dp into 40px and a density of 1.5 turns 12dp into
        // 18px.
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }
}
