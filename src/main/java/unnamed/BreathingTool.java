/*
 * Builds the scrollable screen of a paced-breathing tool: a ring view with a start button and
 * result line, a pattern picker with four custom phase fields, a length picker and sound and
 * vibrate toggles. All of these are backed by the "tool_breathing" preferences. The constructor
 * restores saved choices, lays out the views, then fills both option rows so they show the current
 * selection. A session keeps its start time and cycle in fields. finishSession ends a session,
 * cancels the posted refresh and reports whole cycles. onDestroy ends a running session and
 * releases any tones.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.calroro.w10launcher.tools.ToolActivity;
import com.real.launcher.wp.ten.R;

import java.util.Locale;

public final class BreathingTool extends BaseToolView {

    /**
     * Phase lengths in seconds, ordered in, hold, out, hold to match PHASE_LABELS, and a 0 phase
     * adds nothing to the cycle. The three rows total 16 s, 19 s and 10 s.
     */
    public static final int[][] PATTERNS = { {4, 4, 4, 4}, {4, 7, 8, 0}, {5, 0, 5, 0} };
    /**
     * Has one more entry than PATTERNS. Index 3 is the custom pattern, which has no row in
     * PATTERNS and is the only index that shows customPanel.
     */
    public static final int[] PATTERN_NAMES = {
            R.string.tl_breathing_box, R.string.tl_breathing_478, R.string.tl_breathing_calm,
            R.string.tl_breathing_custom,
    };
    /**
     * A stored minutes value that is not in this list leaves every length option unselected.
     */
    public static final int[] MINUTE_OPTIONS = {1, 2, 3, 5, 10};
    /**
     * One label per phase, and indices 1 and 3 share the hold label. The custom inputs use the
     * same order.
     */
    public static final int[] PHASE_LABELS = {
            R.string.tl_breathing_in, R.string.tl_breathing_hold,
            R.string.tl_breathing_out, R.string.tl_breathing_hold,
    };
    public static final int[] TONE_FREQUENCIES = {392, 330, 262};

    public final SharedPreferences prefs;
    public final TimerRingTextView breathingView;
    public final TextView startButton;
    public final TextView resultText;
    public final ButtonRow patternList;
    public final LinearLayout customPanel;
    public final ButtonRow lengthList;
    public final CheckBox soundCheck;
    public final CheckBox vibrateCheck;
    /**
     * The four custom phase fields in PHASE_LABELS order, filled by the constructor loop.
     */
    public final EditText[] customInputs = new EditText[4];

    public int patternIndex;
    public int minutes;

    /**
     * The cycle read by totalDurationMillis, starting as the first (box) pattern.
     */
    public int[] currentPattern = PATTERNS[0];
    public boolean running;
    public long startTime;
    /**
     * -1 lies outside the 0..3 phase range of PHASE_LABELS and is the state before any phase.
     */
    public int currentPhase = -1;
    public long phaseStartTime = -1L;
    public AudioTrack[] tones;
    /**
     * finishSession removes this runnable from breathingView, so it has to be posted through
     * breathingView for that removal to cancel it.
     */
    public final ActionRunnable refreshRunnable = new ActionRunnable(this, (byte) 9);

    public BreathingTool(ToolActivity activity) {
        super(activity);
        prefs = activity.getSharedPreferences("tool_breathing", Context.MODE_PRIVATE);
        // The "pattern" key is read with 0 and 3, the first and last PATTERN_NAMES indices, and
        // default 0. minutes below is read directly with default 3.
        patternIndex = PrefsUtil.readInt(prefs, "pattern", 0, 3, 0);
        minutes = prefs.getInt("minutes", 3);

        ScrollView scroll = new ScrollView(activity);
        LinearLayout content = ColumnFactory.createColumn(activity, 1);
        content.setPadding(dp(16.0F), dp(4.0F), dp(16.0F), dp(24.0F));
        scroll.addView(content);
        addView(scroll);

        LinearLayout stage = ViewFactory2.createLayout(activity);
        stage.setGravity(Gravity.CENTER_HORIZONTAL);
        content.addView(stage);

        breathingView = new TimerRingTextView(activity);
        stage.addView(breathingView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout buttons = new LinearLayout(activity);
        buttons.setGravity(Gravity.CENTER);
        buttons.setPadding(0, dp(8.0F), 0, dp(8.0F));
        startButton = ViewFactory2.createButton(activity, activity.getString(R.string.tl_breathing_start), new StartClickListener(this, (byte) 3));
        buttons.addView(startButton);
        stage.addView(buttons);

        resultText = ViewFactory2.createText(activity, 15f, R.color.tg_text_primary, false);
        resultText.setGravity(Gravity.CENTER);
        resultText.setPadding(0, 0, 0, dp(8.0F));
        resultText.setVisibility(View.GONE);
        stage.addView(resultText);

        // Pattern selection
        content.addView(ViewFactory2.createHeader(activity, activity.getString(R.string.tl_breathing_pattern)));
        patternList = new ButtonRow(activity);
        patternList.setPadding(0, dp(6.0F), 0, dp(6.0F));
        content.addView(patternList);

        // Custom pattern inputs
        customPanel = ViewFactory2.createLayout(activity);
        // Keys and defaults for the custom phases follow the PHASE_LABELS order. With nothing
        // stored, the fields show 4, 2, 6 and 0 seconds, a 12 s cycle.
        String[] keys = {"c_in", "c_hold1", "c_out", "c_hold2"};
        int[] defaults = {4, 2, 6, 0};
        LinearLayout inputRow = new LinearLayout(activity);
        for (int i = 0; i < 4; i++) {
            LinearLayout field = ColumnFactory.createColumn(activity, 1);
            field.setPadding(0, dp(6.0F), dp(6.0F), 0);
            TextView label = ViewFactory2.createText(activity, 12f, R.color.tg_text_secondary, false);
            label.setText(PHASE_LABELS[i]);
            label.setMaxLines(2);
            field.addView(label);
            EditText input = new EditText(activity);
            input.setInputType(InputType.TYPE_CLASS_NUMBER);
            input.setSingleLine(true);
            input.setTextColor(activity.getColor(R.color.tg_text_primary));
            input.setText(String.valueOf(prefs.getInt(keys[i], defaults[i])));
            final String key = keys[i];
            // Each watcher gets the key of its own field, so an edit is stored only under that
            // field's key.
            input.addTextChangedListener(new TextWatcherAdapter((byte) 0, this, key));
            customInputs[i] = input;
            field.addView(input);
            // Zero width with weight 1 splits the row into four equal columns.
            inputRow.addView(field, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0F));
        }
        customPanel.addView(inputRow);
        TextView customNote = ViewFactory2.createText(activity, 12f, R.color.tg_text_secondary, false);
        customNote.setText(R.string.tl_breathing_custom_note);
        customNote.setPadding(0, 0, 0, dp(8.0F));
        customPanel.addView(customNote);
        content.addView(customPanel);

        // Length
        content.addView(ViewFactory2.createHeader(activity, activity.getString(R.string.tl_breathing_length)));
        lengthList = new ButtonRow(activity);
        lengthList.setPadding(0, dp(6.0F), 0, dp(6.0F));
        content.addView(lengthList);

        LinearLayout toggles = ViewFactory2.createLayout(activity);
        content.addView(toggles);
        soundCheck = createToggle(activity, toggles, R.string.tl_breathing_sound, "sound");
        vibrateCheck = createToggle(activity, toggles, R.string.tl_breathing_vibrate, "vibrate");
        content.addView(ViewFactory2.createNote(activity, activity.getString(R.string.tl_breathing_note)));

        // Runs only after customPanel and lengthList exist, since updatePatternOptions toggles
        // customPanel's visibility.
        updatePatternOptions();
        updateLengthOptions();
        breathingView.update(0f, activity.getString(R.string.tl_breathing_ready), "");
    }

    /**
     * The box starts checked from the boolean under key, or false if the key is absent. Its
     * listener receives the same key before the box is appended to layout.
     */
    public final CheckBox createToggle(ToolActivity activity, LinearLayout layout, int labelRes, String key) {
        CheckBox box = new CheckBox(activity);
        box.setText(labelRes);
        box.setTextColor(activity.getColor(R.color.tg_text_primary));
        box.setChecked(prefs.getBoolean(key, false));
        box.setOnCheckedChangeListener(new PrefCheckListener((byte) 0, this, key));
        layout.addView(box);
        return box;
    }

    /**
     * Length of one full cycle in ms. For example, 4-7-8-0 gives 19 * 1000 = 19000.
     */
    public final long totalDurationMillis() {
        return (currentPattern[0] + currentPattern[1] + currentPattern[2] + currentPattern[3]) * 1000L;
    }

    public final void finishSession(boolean completed) {
        // Elapsed time is read before teardown, so the teardown work is not counted.
        long elapsed = SystemClock.uptimeMillis() - startTime;
        running = false;
        // After running is cleared and the refresh is removed, nothing else updates breathingView
        // before it is reset below.
        breathingView.removeCallbacks(refreshRunnable);
        setKeepScreenOn(false);
        startButton.setText(R.string.tl_breathing_start);

        long total = totalDurationMillis();
        // Counts whole cycles only: with a 19000 ms cycle and 60500 ms elapsed, completedCycles is
        // 3.
        long completedCycles = elapsed / total;
        // A completed session reports whole-cycle time, 3 * 19000 = 57000, shown as 0:57. A
        // stopped one reports raw elapsed time, 60500, shown as 1:00.
        long elapsedForReport = completed ? completedCycles * total : elapsed;
        String time = String.format(Locale.getDefault(), "%d:%02d",
                elapsedForReport / 1000 / 60, elapsedForReport / 1000 % 60);
        resultText.setText(getContext().getString(completed
                ? R.string.tl_breathing_done : R.string.tl_breathing_stopped,
                (int) completedCycles, time));
        resultText.setVisibility(View.VISIBLE);
        breathingView.update(0f, getContext().getString(completed
                ? R.string.tl_breathing_well_done : R.string.tl_breathing_ready), "");
        // The waveform timings alternate off and on: no delay, 80 ms buzz, 120 ms pause, 80 ms
        // buzz. Repeat index -1 plays it once.
        if (completed && vibrateCheck.isChecked()) {
            Vibrator vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null && vibrator.hasVibrator()) {
                vibrator.vibrate(VibrationEffect.createWaveform(new long[]{0, 80, 120, 80}, -1));
            }
        }
    }

    /**
     * Rebuilds every option so that only the patternIndex entry is marked. Each listener carries
     * its pattern index with tag 0.
     */
    public final void updatePatternOptions() {
        patternList.removeAllViews();
        for (int i = 0; i < PATTERN_NAMES.length; i++) {
            patternList.addView(ButtonRow.createOption(getContext(), getContext().getString(PATTERN_NAMES[i]),
                    i == patternIndex, new OptionClickListener(this, i, (byte) 0)));
        }
        // Only index 3, the custom pattern, shows the phase inputs.
        customPanel.setVisibility(patternIndex == 3 ? View.VISIBLE : View.GONE);
    }

    public final void updateLengthOptions() {
        lengthList.removeAllViews();
        for (int i = 0; i < MINUTE_OPTIONS.length; i++) {
            final int m = MINUTE_OPTIONS[i];
            // Length listeners carry the minute value itself with tag 1, not the option's index.
            lengthList.addView(ButtonRow.createOption(getContext(),
                    getContext().getString(R.string.tl_breathing_minutes, m),
                    m == minutes, new OptionClickListener(this, m, (byte) 1)));
        }
    }

    @Override
    public final void onDestroy() {
        // Ends an active session as stopped so the refresh and keep-screen-on are cleared. Each
        // track is released and the array dropped, so a second call does nothing.
        if (running) finishSession(false);
        if (tones != null) {
            for (AudioTrack track : tones) if (track != null) track.release();
            tones = null;
        }
    }
}
