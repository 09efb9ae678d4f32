/*
 * Editor screen that works on a private copy of the depth settings and builds the option rows in
 * code. The preview shows the applied wallpaper through settings.applyTo, so the stored wallpaper
 * is not changed. Layer bitmaps load on a single-thread executor, and the preview stays invisible
 * until they arrive. Each row's listener writes into settings and refreshes the preview. Only Save
 * writes them to preferences and makes them the shared instance; going back discards the edits.
 */
package com.calroro.w10launcher.depth;

import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.real.launcher.wp.ten.R;

import java.util.concurrent.ThreadPoolExecutor;

import unnamed.ActionDispatcher;
import unnamed.BaseActivity;
import unnamed.DepthSettingsListener;
import unnamed.DialogDismissListener;
import androidx.activity.EdgeToEdge;
import unnamed.EventBus;
import unnamed.SeekBarLabelListener;
import unnamed.TaskRunner2;
import unnamed.ValueChangeListener;

/**
 * The depth editor (pro): a live preview of the applied depth wallpaper over a list of its look
 * settings (clock, colours, blur, fade, depth, motion, overlay). Save keeps them for the desktop.
 */
public class DepthSettingsActivity extends BaseActivity {
    /**
     * A single thread, so loads from repeated opens run one after another. It is static, so it
     * outlives each activity.
     */
    public static final ThreadPoolExecutor backgroundExecutor = EventBus.newExecutor(1, null);

    public final Handler handler = new Handler(Looper.getMainLooper());
    public DepthSettings settings;
    public DepthWallpaper currentWallpaper;
    public DepthWallpaperView previewView;
    public LinearLayout optionsList;
    /**
     * Set before super.onDestroy, so code that runs later can see that this activity is gone.
     */
    public boolean destroyed;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_depth_settings);
        // load rather than getInstance, so edits go to a separate copy and the desktop keeps the
        // old look until Save.
        settings = DepthSettings.load(this);
        currentWallpaper = DepthEffects.getAppliedWallpaper(this);
        previewView = findViewById(R.id.depth_settings_preview);
        optionsList = findViewById(R.id.ll_depth_options);
        findViewById(R.id.iv_back_depth_settings).setOnClickListener(v -> finish());
        findViewById(R.id.btn_depth_save).setOnClickListener(v -> {
            // save also replaces the shared instance, so the desktop gets the new settings without
            // reading the preferences again.
            settings.save(this);
            finish();
        });
        populateList();
        // isUsable already rejects null. The preview stays hidden until the load task has its
        // bitmaps.
        if (currentWallpaper != null && DepthConfigs.isUsable(currentWallpaper)) {
            previewView.setVisibility(View.INVISIBLE);
            // The screen size in pixels, read on the main thread and handed to the load task.
            int[] size = {getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels};
            backgroundExecutor.execute(new TaskRunner2(this, currentWallpaper, size, (byte) 9));
        }
    }

    @Override
    public void onDestroy() {
        destroyed = true;
        super.onDestroy();
    }

    /** Shows the preview with the settings as they are now. */
    public final void refreshPreview() {
        // Nothing can be shown until the load has filled previewView.bitmaps, so calls made before
        // then are ignored.
        if (currentWallpaper == null || previewView.bitmaps == null) {
            return;
        }
        // The processed images and the render cache are cleared, so the preview is redrawn from
        // the new settings instead of reusing old output.
        previewView.processedBitmaps.clear();
        previewView.pendingBitmaps.clear();
        previewView.wallpaper = settings.applyTo(currentWallpaper);
        previewView.renderCache = null;
        previewView.setAnimate(settings.animate);
        previewView.invalidate();
    }

    /** The rows of the settings; the clock rows only while a clock is shown. */
    public final void populateList() {
        // The list is rebuilt from scratch, so changing the clock mode can add or remove the clock
        // rows.
        optionsList.removeAllViews();
        addChoice(R.string.depth_clock, R.array.depth_clock_modes, settings.mode, new DepthSettingsListener(this, (byte) 8));
        if (settings.mode != 2) {
            addChoice(R.string.depth_clock_style, R.array.depth_clock_styles, settings.style, new DepthSettingsListener(this, (byte) 18));
            // indexOf falls back to 0, so a colour that is not in the list shows as the first
            // scheme.
            addChoice(R.string.depth_clock_colour, R.array.depth_colours, indexOf(DepthOptions.colorSchemes, settings.colorScheme),
                    new DepthSettingsListener(this, (byte) 13));
            addSlider(R.string.depth_clock_opacity, Math.round(settings.opacity * 100F), 100, "%", new DepthSettingsListener(this, (byte) 0));
        }
        addChoice(R.string.depth_background_colour, R.array.depth_colours, indexOf(DepthOptions.colorSchemes, settings.backgroundColor),
                value -> new ActionDispatcher(this, DepthOptions.colorSchemes, (byte) 7).onColorSelected(value));
        addSlider(R.string.depth_blur, Math.round(settings.blurAmount * 100F), 100, "%", new DepthSettingsListener(this, (byte) 1));
        addSlider(R.string.depth_fade, Math.round(settings.fadeAmount * 100F), 100, "%", new DepthSettingsListener(this, (byte) 3));
        addSlider(R.string.depth_depth, settings.depth, 64, "dp", new DepthSettingsListener(this, (byte) 11));
        addSlider(R.string.depth_strength, Math.round(settings.strength * 100F), 200, "%", new DepthSettingsListener(this, (byte) 15));
        // Choices 0 and 1 are motion modes and 2 is off. Off keeps the last parallaxMode, so it
        // comes back when motion is turned on again. The preview gets -1 while motion is off.
        addChoice(R.string.depth_motion, R.array.depth_motions, settings.parallaxEnabled ? settings.parallaxMode : 2, value -> {
            settings.parallaxEnabled = value != 2;
            settings.parallaxMode = value == 2 ? settings.parallaxMode : value;
            settings.motionMode = settings.parallaxMode;
            previewView.setMotionMode(settings.parallaxEnabled ? settings.motionMode : -1, false);
        });
        // Index 0 means no overlay; any other overlay is 1 plus its position in
        // DepthOptions.overlays.
        addChoice(R.string.depth_overlay, R.array.depth_overlays, settings.overlay == null ? 0 : 1 + indexOf(DepthOptions.overlays, settings.overlay),
                new DepthSettingsListener(this, (byte) 17));
        CheckBox animate = new CheckBox(this);
        animate.setText(R.string.depth_animate);
        animate.setTextColor(Color.WHITE);
        animate.setChecked(settings.animate);
        animate.setOnCheckedChangeListener((button, checked) -> {
            settings.animate = checked;
            refreshPreview();
        });
        optionsList.addView(animate);
    }

    public static int indexOf(String[] values, String value) {
        for (int i = 0; i < values.length; i++) {
            // String.valueOf turns null into "null", so a null value matches nothing and gives 0.
            // The match ignores case, so "#ffffff" finds "#FFFFFF".
            if (values[i].equalsIgnoreCase(String.valueOf(value))) {
                return i;
            }
        }
        return 0;
    }

    public final TextView addLabel(String text) {
        TextView label = new TextView(this);
        label.setText(text);
        label.setTextColor(Color.WHITE);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15F);
        label.setPadding(0, Math.round(12 * getResources().getDisplayMetrics().density), 0, 0);
        optionsList.addView(label);
        return label;
    }

    public final void addSlider(int title, int value, int max, String suffix, ValueChangeListener listener) {
        addLabel(getString(title));
        LinearLayout row = new LinearLayout(this);
        SeekBar seekBar = new SeekBar(this);
        TextView valueLabel = new TextView(this);
        valueLabel.setTextColor(Color.LTGRAY);
        row.addView(seekBar, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1F));
        row.addView(valueLabel);
        seekBar.setMax(max);
        seekBar.setOnSeekBarChangeListener(new SeekBarLabelListener(valueLabel, 0, suffix, listener));
        // The progress is set after the listener is attached, so a SeekBar progress change to this
        // starting value reaches the listener; the label below is set in either case.
        seekBar.setProgress(value);
        valueLabel.setText(value + suffix);
        optionsList.addView(row);
    }

    public final void addChoice(int title, int itemsRes, int selected, ValueChangeListener listener) {
        String[] items = getResources().getStringArray(itemsRes);
        // The index is clamped, so an out-of-range selection still shows a label instead of
        // throwing.
        TextView label = addLabel(getString(title) + ": " + items[Math.max(0, Math.min(items.length - 1, selected))]);
        label.setOnClickListener(v -> new AlertDialog.Builder(this)
                .setTitle(title)
                .setSingleChoiceItems(items, selected, (dialog, which) -> {
                    dialog.dismiss();
                    // The listener runs before the label text changes; it is what writes the new
                    // value into settings.
                    listener.onValueChanged(which);
                    label.setText(getString(title) + ": " + items[which]);
                })
                .setNegativeButton(R.string.cancel, new DialogDismissListener((byte) 1))
                .show());
    }
}
