/*
 * Builds a sound meter screen and keeps level statistics for it. The screen has a large reading, a
 * bar gauge, a graph, a card of current, min, max and average values, a calibration stepper saved
 * in SharedPreferences, and a reference table. onResume shows the permission prompt or starts
 * AudioCapture with a callback bound to this view; onPause detaches that callback and stops the
 * capture thread. The history buffer, min, max, power sum and sample count are fields on this
 * object, which is also handed to the graph and the callback; reset clears them.
 * setCalibrationLevel calls reset when the level really changes. On wide screens the layout uses
 * two scroll panes side by side, otherwise a single scrolling column.
 */
package unnamed;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.calroro.w10launcher.tools.ToolActivity;
import com.real.launcher.wp.ten.R;

import java.util.Locale;

/**
 * Sound meter tool: shows the microphone sound level with current, min, max and average readings,
 * a level graph and an adjustable calibration offset.
 */
public final class SoundMeterTool extends BaseToolView {

    /** Real-world sound level references (dB), shown as an info table. */
    public static final int[][] SOUND_REFERENCES = {
        {30, R.string.tl_soundmeter_ref_whisper},
        {40, R.string.tl_soundmeter_ref_quiet},
        {60, R.string.tl_soundmeter_ref_talk},
        {70, R.string.tl_soundmeter_ref_vacuum},
        {80, R.string.tl_soundmeter_ref_traffic},
        {90, R.string.tl_soundmeter_ref_mower},
        {100, R.string.tl_soundmeter_ref_headphones},
        {110, R.string.tl_soundmeter_ref_concert},
        {130, R.string.tl_soundmeter_ref_pain},
    };

    /**
     * The stored value is an offset from 115, not the absolute level; e.g. level 120 is saved as
     * 5.
     */
    private static final String PREF_CALIBRATION_SHIFT = "shift";

    public final SharedPreferences prefs;
    public final PermissionPrompt permissionView;
    public final ViewGroup content;

    // Readings.
    public final float[] history = new float[600];
    /**
     * Counts every reading written; refreshReadings reads slot (historyCount - 1) % 600 as the
     * newest, so the array is used as a ring that wraps after 600 entries.
     */
    public int historyCount;
    /**
     * NaN means no reading yet, which formatDb turns into a dash.
     */
    public float minLevel = Float.NaN;
    public float maxLevel = Float.NaN;
    /**
     * Together with sampleCount this gives the average as 10 * log10(powerSum / sampleCount); e.g.
     * powerSum 2e6 over 2 samples gives 60 dB.
     */
    public double powerSum;
    public long sampleCount;

    public int calibrationLevel; // 115 plus the stored calibration shift

    public final AudioCapture recorder = new AudioCapture(4410);

    // Display.
    public final TextView levelText;
    public final TextView hintText;
    public final LevelGauge gauge;
    public final LevelGraph graph;
    public final TextView currentText;
    public final TextView minText;
    public final TextView maxText;
    public final TextView averageText;
    public final TextView offsetText;

    public SoundMeterTool(ToolActivity activity) {
        super(activity);
        prefs = activity.getSharedPreferences("tool_soundmeter", Context.MODE_PRIVATE);
        // The loaded value is not clamped yet; the setCalibrationLevel call at the end of the
        // constructor clamps and shows it, and that call needs offsetText to exist first.
        calibrationLevel = 115 + prefs.getInt(PREF_CALIBRATION_SHIFT, 0);

        // The prompt asks for RECORD_AUDIO with an explanation string and a request code; onResume
        // shows either this prompt or the content, never both.
        permissionView = new PermissionPrompt(activity, Manifest.permission.RECORD_AUDIO,
                R.string.tl_soundmeter_why, 7101);

        // Large dB reading + bar gauge + graph.
        LinearLayout mainCol = new LinearLayout(activity);
        mainCol.setOrientation(LinearLayout.VERTICAL);
        mainCol.setGravity(Gravity.CENTER_HORIZONTAL);

        levelText = ViewFactory2.createText(activity, 64, R.color.tg_text_primary, true);
        // Tabular numerals give every digit the same width, so the large reading does not shift
        // sideways as values change.
        levelText.setFontFeatureSettings("tnum");
        levelText.setGravity(Gravity.CENTER);
        // The placeholder matches what formatDb prints for NaN.
        levelText.setText("–");
        mainCol.addView(levelText);

        TextView unitText = ViewFactory2.createText(activity, 14, R.color.tg_text_secondary, false);
        unitText.setText(R.string.tl_soundmeter_unit);
        unitText.setGravity(Gravity.CENTER);
        mainCol.addView(unitText);

        hintText = ViewFactory2.createText(activity, 14, R.color.tg_compass_north, false);
        hintText.setGravity(Gravity.CENTER);
        hintText.setVisibility(View.GONE);
        mainCol.addView(hintText);

        gauge = new LevelGauge(activity);
        LinearLayout.LayoutParams gaugeLp =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(44));
        gaugeLp.topMargin = dp(12);
        mainCol.addView(gauge, gaugeLp);

        mainCol.addView(ViewFactory2.createHeader(activity,
                activity.getString(R.string.tl_soundmeter_graph)));
        graph = new LevelGraph(this, activity);
        mainCol.addView(graph, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, dp(170)));

        // Readings + reset.
        LinearLayout sidePane = new LinearLayout(activity);
        sidePane.setOrientation(LinearLayout.VERTICAL);

        LinearLayout stats = ViewFactory2.createCard(activity);
        currentText = ViewFactory2.addRow(stats, activity.getString(R.string.tl_soundmeter_current));
        minText = ViewFactory2.addRow(stats, activity.getString(R.string.tl_soundmeter_min));
        maxText = ViewFactory2.addRow(stats, activity.getString(R.string.tl_soundmeter_max));
        averageText = ViewFactory2.addRow(stats, activity.getString(R.string.tl_soundmeter_average));
        sidePane.addView(stats);

        LinearLayout resetRow = new LinearLayout(activity);
        resetRow.setGravity(Gravity.CENTER);
        resetRow.setPadding(0, dp(6), 0, dp(6));
        resetRow.addView(ViewFactory2.createButton(activity, activity.getString(R.string.tl_soundmeter_reset),
                new SoundMeterAction(this, (byte) 0)));
        sidePane.addView(resetRow);

        // Calibration offset: lower / shown value / higher, plus a button for the default.
        sidePane.addView(ViewFactory2.createHeader(activity,
                activity.getString(R.string.tl_soundmeter_calibration)));
        LinearLayout calCard = ViewFactory2.createCard(activity);
        LinearLayout offsetRow = LayoutUtils.createRow(activity, Gravity.CENTER_VERTICAL);
        offsetRow.setPadding(0, dp(6), 0, dp(6));
        TextView offsetLabel = ViewFactory2.createText(activity, 15, R.color.tg_text_secondary, false);
        offsetLabel.setText(R.string.tl_soundmeter_offset);
        offsetRow.addView(offsetLabel, new LinearLayout.LayoutParams(
                0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        View lowerButton = ButtonFactory.create(activity, "−", false);
        lowerButton.setContentDescription(activity.getString(R.string.tl_soundmeter_lower));
        lowerButton.setOnClickListener(new SoundMeterAction(this, (byte) 1));
        offsetText = ViewFactory2.createText(activity, 15, R.color.tg_text_primary, true);
        offsetText.setGravity(Gravity.CENTER);
        offsetText.setMinWidth(dp(64));
        View higherButton = ButtonFactory.create(activity, "+", false);
        higherButton.setContentDescription(activity.getString(R.string.tl_soundmeter_higher));
        higherButton.setOnClickListener(new SoundMeterAction(this, (byte) 2));
        offsetRow.addView(lowerButton);
        offsetRow.addView(offsetText);
        offsetRow.addView(higherButton);
        calCard.addView(offsetRow);

        View defaultButton = ButtonFactory.create(activity,
                activity.getString(R.string.tl_soundmeter_cal_default), false);
        defaultButton.setOnClickListener(new SoundMeterAction(this, (byte) 3));
        LinearLayout.LayoutParams defaultLp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        defaultLp.gravity = Gravity.END;
        defaultLp.bottomMargin = dp(6);
        calCard.addView(defaultButton, defaultLp);
        sidePane.addView(calCard);
        sidePane.addView(ViewFactory2.createNote(activity,
                activity.getString(R.string.tl_soundmeter_cal_note)));

        // Reference table.
        sidePane.addView(ViewFactory2.createHeader(activity,
                activity.getString(R.string.tl_soundmeter_refs)));
        LinearLayout refsCard = ViewFactory2.createCard(activity);
        for (int[] ref : SOUND_REFERENCES) {
            // Each row's label comes from the string resource, and its value is the level
            // formatted as whole decibels in the default locale.
            String levelStr = String.format(Locale.getDefault(), "%d dB", ref[0]);
            ViewFactory2.addRow(refsCard, activity.getString(ref[1])).setText(levelStr);
        }
        sidePane.addView(refsCard);

        sidePane.addView(ViewFactory2.createNote(activity, activity.getString(R.string.tl_soundmeter_note)));

        // In the wide layout each pane scrolls on its own and gets equal weight; otherwise both
        // panes stack in one column inside a single ScrollView.
        if (ButtonFactory.isWideLayout(activity)) {
            LinearLayout landscape = new LinearLayout(activity);
            landscape.setPadding(dp(16), dp(4), dp(16), dp(8));
            ScrollView mainScroll = new ScrollView(activity);
            int side = dp(16);
            mainCol.setPadding(0, 0, side, dp(8));
            mainScroll.addView(mainCol);
            landscape.addView(mainScroll, new LinearLayout.LayoutParams(
                    0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
            ScrollView sideScroll = new ScrollView(activity);
            sideScroll.addView(sidePane);
            landscape.addView(sideScroll, new LinearLayout.LayoutParams(
                    0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
            content = landscape;
        } else {
            ScrollView scroll = new ScrollView(activity);
            LinearLayout col = ColumnFactory.createColumn(activity, LinearLayout.VERTICAL);
            col.setPadding(dp(16), dp(8), dp(16), dp(24));
            col.addView(mainCol);
            col.addView(sidePane);
            scroll.addView(col);
            content = scroll;
        }

        addView(content);
        // The prompt is added last with match-parent size over the content area; its visibility is
        // set on each resume.
        addView(permissionView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // historyCount is still 0 here, so this clamps, saves and displays the shift without
        // triggering reset, then the readings card is filled with dashes.
        setCalibrationLevel(calibrationLevel);
        refreshReadings();
    }

    @Override
    public final void onResume() {
        // Permission is checked on every resume, so a grant made while paused takes effect without
        // rebuilding the view.
        boolean granted = PermissionUtil.checkSelfPermission(getContext(), Manifest.permission.RECORD_AUDIO)
                == PackageManager.PERMISSION_GRANTED;
        permissionView.setVisibility(granted ? View.GONE : View.VISIBLE);
        content.setVisibility(granted ? View.VISIBLE : View.GONE);
        permissionView.refresh();
        // Without permission, capture is not started and the screen is not kept on.
        if (!granted) {
            return;
        }
        hintText.setVisibility(View.GONE);

        recorder.start(getContext(), new ToolCallback(this, (byte) 19));
        // The screen stays on only while capture runs; onPause clears the flag.
        setKeepScreenOn(true);
    }

    @Override
    public final void onPause() {
        // Detach the callback and stop the capture thread, waiting briefly for it to end.
        AudioCapture capture = recorder;
        capture.listener.set(null);
        Thread thread = capture.thread;
        // The field is nulled before the wait, so a repeated onPause finds no thread and skips the
        // interrupt and join.
        capture.thread = null;
        if (thread != null) {
            thread.interrupt();
            try {
                // Waits at most 500 ms, so pause does not block indefinitely on a slow thread.
                thread.join(500L);
            } catch (InterruptedException e) {
                // Catching InterruptedException clears the interrupt flag, so it is set again for
                // callers further up.
                Thread.currentThread().interrupt();
            }
        }
        setKeepScreenOn(false);
    }

    public static String formatDb(float dbAdjusted) {
        // e.g. 63.27 becomes "63.3 dB", with the locale's decimal separator; NaN becomes a dash.
        return Float.isNaN(dbAdjusted)
                ? "–"
                : String.format(Locale.getDefault(), "%.1f dB", dbAdjusted);
    }

    public final void refreshReadings() {
        // Current reading = the last computed value.
        float current = historyCount > 0
                ? history[(historyCount - 1) % history.length] : Float.NaN;
        float currentDb = current;
        currentText.setText(formatDb(currentDb));
        minText.setText(formatDb(minLevel));
        maxText.setText(formatDb(maxLevel));
        // Average: amplitudes are averaged linearly (power domain), not in dB.
        float avgDb = sampleCount > 0
                ? (float) (10 * Math.log10(powerSum / sampleCount)) : Float.NaN;
        float avgDbAdjusted = avgDb;
        averageText.setText(formatDb(avgDbAdjusted));
    }

    public final void setCalibrationLevel(int value) {
        int old = calibrationLevel;
        // Limits the level to 55..175, so the shift runs from -60 to +60; e.g. 180 becomes 175 and
        // shows "+60 dB", and zero shows "+0 dB".
        calibrationLevel = Math.max(55, Math.min(175, value));
        int shift = calibrationLevel - 115;
        // apply() writes the preference in the background without blocking the UI thread.
        prefs.edit().putInt(PREF_CALIBRATION_SHIFT, shift).apply();
        offsetText.setText(String.format(Locale.getDefault(), "%+d dB", shift));
        // A changed calibration makes the collected readings stale, so clear them.
        if (old != calibrationLevel && historyCount > 0) {
            reset();
        }
    }

    public final void reset() {
        // The array contents are left as they are; refreshReadings ignores them while historyCount
        // is 0.
        historyCount = 0;
        minLevel = Float.NaN;
        maxLevel = Float.NaN;
        powerSum = 0;
        sampleCount = 0;
        levelText.setText("–");
        LevelGauge levelGauge = gauge;
        // NaN level and peak clear the gauge; invalidate makes the gauge and the graph redraw.
        levelGauge.level = Float.NaN;
        levelGauge.peak = Float.NaN;
        levelGauge.invalidate();
        graph.invalidate();
        refreshReadings();
    }

}
