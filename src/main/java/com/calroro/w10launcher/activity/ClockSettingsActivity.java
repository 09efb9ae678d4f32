/*
 * Builds a scrollable list of the clock widget's choices in code: one header per group, then one
 * row per option. The stored choice is fully opaque and the other rows are at half alpha. Each
 * row's click listener receives this activity, whether the row belongs to the face or the hands
 * group, and the row's index. notifyWidgetsChanged then broadcasts an update to every widget
 * provider of this package and rebuilds the list, so the highlight follows the new value.
 * decodeSquareBitmap crops a picked image to a centred square.
 */
package com.calroro.w10launcher.activity;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.real.launcher.wp.ten.R;

import java.io.InputStream;

import unnamed.BaseActivity;
import unnamed.ClockOptionClickListener;

/**
 * Settings of this launcher's own clock app widget (the widget menu's clock entry): the face and
 * the hands, kept in "clock_widget_prefs" under "face" and "hands" (ClockOptionClickListener
 * kind 0 stores a choice); a change updates this app's widgets.
 */
public class ClockSettingsActivity extends BaseActivity {
    public static final int[] FACE_LABELS = {R.string.clock_face_analog, R.string.clock_face_digital};
    public LinearLayout optionsList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.clock);
        ScrollView scroll = new ScrollView(this);
        optionsList = new LinearLayout(this);
        optionsList.setOrientation(LinearLayout.VERTICAL);
        // 16 dp converted to pixels; at density 2.0 this is 32 px.
        int pad = Math.round(16 * getResources().getDisplayMetrics().density);
        optionsList.setPadding(pad, pad, pad, pad);
        scroll.addView(optionsList);
        setContentView(scroll);
        populateList();
    }

    public final void populateList() {
        SharedPreferences prefs = getApplicationContext().getSharedPreferences("clock_widget_prefs", 0);
        // The old rows are removed first, so a second call (as from notifyWidgetsChanged) replaces
        // the list instead of appending another copy.
        optionsList.removeAllViews();
        // A missing key reads as 0, the first label of each group, so with nothing stored the
        // first face and the first hands option show as selected.
        addOptions(R.string.clock_face, FACE_LABELS, true, prefs.getInt("face", 0));
        addOptions(R.string.clock_hands, new int[]{R.string.clock_hands_plain, R.string.clock_hands_seconds},
                false, prefs.getInt("hands", 0));
    }

    public final void addOptions(int title, int[] labels, boolean isFace, int selected) {
        TextView header = new TextView(this);
        header.setText(title);
        header.setTextSize(14);
        optionsList.addView(header);
        int pad = Math.round(12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < labels.length; i++) {
            TextView row = new TextView(this);
            row.setText(labels[i]);
            row.setTextSize(17);
            row.setPadding(pad, pad, pad, pad);
            // A stored index outside the range of labels matches no row, and then every row shows
            // as unselected.
            row.setAlpha(i == selected ? 1f : 0.5f);
            row.setSelected(i == selected);
            row.setOnClickListener(new ClockOptionClickListener(this, isFace, i, (byte) 0));
            optionsList.addView(row);
        }
    }

    /** Asks this app's widgets to redraw with the stored choice, and marks it here. */
    public final void notifyWidgetsChanged() {
        AppWidgetManager manager = AppWidgetManager.getInstance(this);
        // Only providers in this package are asked. Each broadcast targets one provider and
        // carries all of that provider's widget ids.
        for (AppWidgetProviderInfo info : manager.getInstalledProvidersForPackage(getPackageName(), null)) {
            sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(info.provider)
                    .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, manager.getAppWidgetIds(info.provider)));
        }
        populateList();
    }

    /** The picked image cut to its centred square; null when it cannot be read. */
    public static Bitmap decodeSquareBitmap(Context context, Uri uri) throws Exception {
        Bitmap bitmap;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(in);
        }
        // decodeStream gives null for data it cannot decode, and this method returns that null
        // instead of cropping.
        if (bitmap == null) {
            return null;
        }
        int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
        // Example: for a 1200x800 image, side is 800 and the crop starts at x=200, y=0.
        Bitmap square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2, (bitmap.getHeight() - side) / 2, side, side);
        // createBitmap can return the source object itself when the crop covers the whole bitmap,
        // as it does for a square input. Recycling in that case would destroy the result.
        if (square != bitmap) {
            bitmap.recycle();
        }
        return square;
    }
}
