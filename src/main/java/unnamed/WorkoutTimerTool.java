/*
 * Interval-workout view with six settings (prep, work, rest, rounds, sets, set rest), loaded from
 * and saved to SharedPreferences and edited with +/− rows or presets. The timer state is also
 * stored in preferences: "state" 0/1/2 plus a "start" timestamp or a frozen "paused" elapsed time.
 * elapsedMillis is therefore recomputed on every refresh rather than counted. refreshUi maps
 * elapsed time through phaseAt to the current phase, updates the gauge and texts, and plays tones.
 * onResume and onPause flip the running flag and control the tick posted on the main-thread
 * handler.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calroro.w10launcher.tools.ToolActivity;
import com.real.launcher.wp.ten.R;

import java.util.Locale;
import java.util.concurrent.ExecutorService;

// Multi-phase interval timer with presets and saved settings.
public final class WorkoutTimerTool extends BaseToolView {

    /**
     * Indexed by phase 0–4 (prep, work, rest, set rest, done); work and done use the same color
     * value.
     */
    public static final int[] PHASE_COLORS = {0xFFFFA000, 0xFF43A047, 0xFF1E88E5, 0xFF8E24AA, 0xFF43A047};
    public static final int[] PHASE_LABEL_IDS = {
            R.string.ap_workout_get_ready, R.string.ap_workout_work, R.string.ap_workout_rest,
            R.string.ap_workout_set_rest, R.string.ap_workout_done};

    /**
     * Each preset is {work seconds, rest seconds, rounds} and is compared with values 1–3 to find
     * the highlighted preset.
     */
    public static final int[][] PRESETS = {{20, 10, 8}, {30, 15, 10}, {40, 20, 8}, {45, 15, 6}, {60, 30, 5}};
    /**
     * PREF_KEYS, DEFAULTS, STEP_SIZES, MIN, MAX and LABEL_IDS are parallel arrays indexed by
     * setting: 0 prep, 1 work, 2 rest, 3 rounds, 4 sets, 5 set rest.
     */
    public static final String[] PREF_KEYS = {"prep", "work", "rest", "rounds", "sets", "setrest"};
    public static final int[] DEFAULTS = {10, 20, 10, 8, 1, 60};
    public static final int[] STEP_SIZES = {5, 5, 5, 1, 1, 15};
    public static final int[] MIN = {0, 5, 0, 1, 1, 0};
    public static final int[] MAX = {60, 600, 300, 50, 10, 600};
    public static final int[] LABEL_IDS = {
            R.string.ap_workout_prepare, R.string.ap_workout_work, R.string.ap_workout_rest,
            R.string.ap_workout_rounds, R.string.ap_workout_sets, R.string.ap_workout_set_rest};

    public final SharedPreferences prefs;
    public final int[] values = new int[6];          // current config
    public final TextView[] valueViews = new TextView[6];

    public final BatteryGaugeView ring;
    public final TextView infoView;
    public final TextView totalView;
    public final TextView startButton;
    public final TextView pauseButton;
    public final TextView skipButton;
    public final LinearLayout controlsLayout;
    public final LinearLayout presetsLayout;

    /**
     * True only between onResume and onPause; updateRunning posts the tick only while it is set.
     */
    public boolean running;
    /**
     * Bound to the main looper, so tick and delayed runnables execute on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final ImageFadeState tone = new ImageFadeState((byte)2);
    /**
     * These fields hold values from the previous refresh so tones fire only on changes; -1 means
     * there is no previous value, which silences the first refresh.
     */
    public int lastPhase = -1;
    public int lastSecondsLeft = -1;
    public int lastSoundStep = -1;

    /**
     * Runnable that the handler posts while the timer runs; onPause, updateRunning and reaching
     * the done phase remove it.
     */
    public final ChallengeTicker tick = new ChallengeTicker(this, (byte)22);

    public WorkoutTimerTool(ToolActivity activity) {
        super(activity);
        prefs = activity.getSharedPreferences("app_workout", Context.MODE_PRIVATE);
        // Each setting is restored by its key, falling back to its default.
        for (int i = 0; i < 6; i++) values[i] = prefs.getInt(PREF_KEYS[i], DEFAULTS[i]);
        tone.enabled = prefs.getBoolean("sound", true);

        boolean land = ButtonFactory.isLandscape(activity);
        ContainerView root = ViewUtils2.createContainer(this);

        ring = new BatteryGaugeView(activity, (byte) 1);
        infoView = ViewFactory2.createText(activity, 15f, R.color.tg_text_secondary, false);
        infoView.setGravity(Gravity.CENTER);
        totalView = ViewFactory2.createText(activity, 14f, R.color.tg_text_secondary, false);
        totalView.setGravity(Gravity.CENTER);
        totalView.setFontFeatureSettings("");

        startButton = ViewFactory2.createPrimaryButton(activity, activity.getString(R.string.ap_workout_start), new WorkoutTimerToolClickListener(this, (byte)0));
        pauseButton = ViewFactory2.createPrimaryButton(activity, activity.getString(R.string.ap_workout_pause), new WorkoutTimerToolClickListener(this, (byte)1));
        skipButton = ViewUtils2.createSecondaryButton(activity, activity.getString(R.string.ap_workout_skip), new WorkoutTimerToolClickListener(this, (byte)2));
        TextView stopButton = ViewUtils2.createSecondaryButton(activity, activity.getString(R.string.ap_workout_stop), new WorkoutTimerToolClickListener(this, (byte)3));
        controlsLayout = ViewUtils2.createButtonRow(activity, pauseButton, skipButton, stopButton);

        // presets + config section
        presetsLayout = new LinearLayout(activity);
        presetsLayout.setOrientation(LinearLayout.VERTICAL);
        presetsLayout.addView(ViewFactory2.createHeader(activity, activity.getString(R.string.ap_workout_presets)));
        CharSequence[] presetLabels = new CharSequence[5];
        // Labels read as work/rest × rounds, e.g. "20/10 ×8".
        for (int i = 0; i < 5; i++)
            presetLabels[i] = PRESETS[i][0] + "/" + PRESETS[i][1] + " \u00d7" + PRESETS[i][2];
        // A preset is highlighted only when work, rest and rounds all match; otherwise -1 leaves
        // none selected.
        int active = -1;
        for (int i = 0; i < 5; i++) {
            if (PRESETS[i][0] == values[1] && PRESETS[i][1] == values[2] && PRESETS[i][2] == values[3]) {
                active = i; break;
            }
        }
        presetsLayout.addView(new TabScrollView(activity, presetLabels, active, new WorkoutTimerToolSelectorListener(this, (byte)4)));

        LinearLayout configColumn = ViewFactory2.createCard(activity);
        // One row per setting: label, − button, value text, + button, with both adjusters tagged
        // by index j; refreshValue fills the value text before the row is attached.
        for (int j = 0; j < 6; j++) {
            LinearLayout steri = Interpolation.createRow(getContext(), 16);
            TextView cardView = ViewFactory2.createText(getContext(), 15f, R.color.tg_text_primary, false);
            cardView.setText(LABEL_IDS[j]);
            steri.setMinimumHeight(dp(52f));
            LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(0, -2, 1f);
            steri.addView(cardView, labelParams);
            TextView tryAgainView = createButton("\u2212", new WorkoutTimerToolAdjustClickListener(this, j, (byte)0));
            steri.addView(tryAgainView, new LinearLayout.LayoutParams(dp(44f), dp(44f)));
            TextView valueView = ViewFactory2.createText(getContext(), 16f, R.color.tg_text_primary, true);
            valueView.setGravity(Gravity.CENTER);
            valueView.setMinWidth(dp(72f));
            valueView.setFontFeatureSettings("");
            valueViews[j] = valueView;
            steri.addView(valueView);
            TextView doneView = createButton("+", new WorkoutTimerToolAdjustClickListener(this, j, (byte)1));
            steri.addView(doneView, new LinearLayout.LayoutParams(dp(44f), dp(44f)));
            refreshValue(j);
            configColumn.addView(steri);
        }
        Context ctx = activity;
        ViewUtils2.addSwitch(configColumn, ctx.getString(R.string.ap_workout_sound), prefs.getBoolean("sound", true), new SwitchChangeListener(this, (byte) 11));
        presetsLayout.addView(configColumn);
        presetsLayout.addView(ViewFactory2.createNote(activity, activity.getString(R.string.ap_workout_note)));

        // center gauge
        LinearLayout centerColumn = new LinearLayout(activity);
        centerColumn.setOrientation(LinearLayout.VERTICAL);
        centerColumn.setGravity(Gravity.CENTER_HORIZONTAL);
        int dw = activity.getResources().getDisplayMetrics().widthPixels;
        int dh = activity.getResources().getDisplayMetrics().heightPixels;
        // The gauge side is the smaller of the free space and a cap, but never under dp(180f); if
        // dp(64f) is 192 and dp(340f) is 1020, a 1080px-wide portrait screen gives min(888, 1020)
        // = 888.
        int gaugeSize = Math.max(land ? Math.min(dh - dp(230f), dp(360f)) : Math.min(dw - dp(64f), dp(340f)),
                dp(180f));
        centerColumn.addView(ring, new LinearLayout.LayoutParams(gaugeSize, gaugeSize));
        centerColumn.addView(infoView);
        centerColumn.addView(totalView);
        LinearLayout buttonRow = ViewUtils2.createButtonRow(activity, startButton);
        // In landscape the gauge sits on the left and the buttons and presets go in a weighted
        // right column; portrait stacks everything in one column.
        if (land) {
            LinearLayout right = ColumnFactory.createLinearLayout(activity, 1);
            right.setPadding(dp(12f), 0, 0, 0);
            right.addView(buttonRow);
            right.addView(controlsLayout);
            right.addView(presetsLayout);
            LinearLayout split = new LinearLayout(activity);
            split.addView(centerColumn, new LinearLayout.LayoutParams(0, -2, 1f));
            ColumnFactory.addWeighted(0, -2, 1.1f, split, right);
            root.setPadding(dp(16f), dp(4f), dp(16f), dp(16f));
            root.addView(split);
        } else {
            centerColumn.addView(buttonRow);
            centerColumn.addView(controlsLayout);
            root.addView(centerColumn);
            root.addView(presetsLayout);
        }

        // The first refresh applies whatever state was persisted, so a session left running or
        // paused shows correctly right away.
        refreshUi();
    }

    @Override public final void onResume() {
        // Resetting the last-step and last-second markers keeps the first refresh silent; a
        // persisted running state restarts the tick.
        running = true;
        lastSoundStep = -1;
        lastSecondsLeft = -1;
        // state 1 = running
        if (getState() == 1) updateRunning(true);
        refreshUi();
    }

    @Override public final void onPause() {
        running = false;
        // Ticking stops here. A running session is saved as paused with its elapsed milliseconds
        // unless the activity is only changing configuration; in that case state stays 1 and the
        // start timestamp keeps counting.
        handler.removeCallbacks(tick);
        // state 1 = running, 2 = paused
        if (getState() == 1 && !((ToolActivity) getContext()).isChangingConfigurations())
            prefs.edit().putInt("state", 2).putLong("paused", elapsedMillis()).apply();
        ((ToolActivity) getContext()).setActive(false);
    }

    public final void adjustValue(int i, int delta) {
        // The value is clamped into [MIN, MAX], e.g. work at 600 plus 5 stays 600 and rest at 0
        // minus 5 stays 0; it is saved at once and the totals are redrawn.
        values[i] = Math.max(MIN[i], Math.min(MAX[i], values[i] + delta));
        prefs.edit().putInt(PREF_KEYS[i], values[i]).apply();
        refreshValue(i);
        refreshUi();
    }

    public final TextView createButton(String text, View.OnClickListener l) {
        TextView t = ViewFactory2.createText(getContext(), 22f, R.color.tg_accent, true);
        t.setText(text); t.setGravity(Gravity.CENTER);
        GradientDrawable bg = new GradientDrawable();
        bg.setShape(GradientDrawable.OVAL);
        bg.setColor(getContext().getColor(R.color.tg_sheet_cell));
        t.setBackground(bg);
        t.setOnClickListener(l);
        return t;
    }

    public final void refreshValue(int i) {
        // Rounds and sets (indices 3 and 4) are plain counts; every other setting is seconds shown
        // as m:ss.
        valueViews[i].setText(i == 3 || i == 4 ? String.valueOf(values[i]) : formatTime(values[i]));
    }

    public static String formatTime(int seconds) {
        // 75 gives "1:15" and 600 gives "10:00".
        return String.format(Locale.getDefault(), "%d:%02d", seconds / 60, seconds % 60);
    }

    // --- state / timing ---
    // 0 = idle, 1 = running, 2 = paused
    public final int getState() { return prefs.getInt("state", 0); }

    public final long elapsedMillis() {
        int s = getState();
        // Running time is measured from the saved wall-clock "start"; if the key is missing, the
        // default is now, giving about 0. Paused returns the frozen value, and idle returns 0.
        if (s == 1) return System.currentTimeMillis() - prefs.getLong("start", System.currentTimeMillis());
        if (s == 2) return prefs.getLong("paused", 0);
        return 0;
    }

    public final long totalDurationMillis() {
        int warm = values[0], work = values[1], rest = values[2], rounds = values[3], sets = values[4], setRest = values[5];
        // Prep, then for each set all work intervals plus rests only between rounds, plus set
        // rests only between sets. The defaults 10, 20, 10, 8, 1, 60 give 10 + (160 + 70) + 0 =
        // 240 s.
        long ms = warm * 1000L;
        ms += sets * (rounds * work * 1000L + Math.max(0, rounds - 1) * rest * 1000L);
        ms += Math.max(0, sets - 1) * setRest * 1000L;
        return ms;
    }

    // returns {phase, round, set, millisLeftInPhase, millisLeftInPhase, phaseDurationMs, step}
    // phase: 0 = prep, 1 = work, 2 = rest, 3 = set rest, 4 = done
    public final long[] phaseAt(long t) {
        // Walks the timeline by subtracting each segment from t until t falls inside one. Every
        // work, rest and set-rest segment bumps stepCounter, so index 6 changes exactly when the
        // segment changes. Zero-length rests are skipped and get no step. With the defaults and t
        // = 35000: prep leaves 25000, work 1 leaves 5000, and the result is rest {2, 1, 1, 5000,
        // 5000, 10000, 2}.
        int warm = values[0], work = values[1], rest = values[2], rounds = values[3], sets = values[4], setRest = values[5];
        if (warm > 0) {
            long d = warm * 1000L;
            if (t < d) return new long[]{0, 1, 1, d - t, d - t, d, 0};
            t -= d;
        }
        long stepCounter = 0;
        for (int set = 1; set <= sets; set++) {
            for (int round = 1; round <= rounds; round++) {
                stepCounter++;
                long workMs = work * 1000L;
                if (t < workMs) return new long[]{1, round, set, workMs - t, workMs - t, workMs, stepCounter};
                t -= workMs;
                if (round < rounds && rest > 0) {
                    stepCounter++;
                    long restMs = rest * 1000L;
                    if (t < restMs) return new long[]{2, round, set, restMs - t, restMs - t, restMs, stepCounter};
                    t -= restMs;
                }
            }
            if (set < sets && setRest > 0) {
                stepCounter++;
                long setRestMs = setRest * 1000L;
                if (t < setRestMs) return new long[]{3, rounds, set, setRestMs - t, setRestMs - t, setRestMs, stepCounter};
                t -= setRestMs;
            }
        }
        // Past the end the result is phase 4 with 0 left; the duration of 1 makes p[3]/p[5]
        // evaluate to 0 instead of 0/0.
        return new long[]{4, rounds, sets, 0, 0, 1, stepCounter + 1};
    }

    public final void updateRunning(boolean run) {
        ((ToolActivity) getContext()).setActive(run);
        // Removing before posting means this call never leaves two copies of tick queued.
        handler.removeCallbacks(tick);
        if (run && running) handler.post(tick);
    }

    public final void refreshUi() {
        Context ctx = getContext();
        int st = getState();
        // Editing is allowed only when idle; otherwise presets and config are dimmed to 45% and
        // disabled, and the start button swaps with the pause/skip/stop row.
        boolean idle = st == 0;
        float alpha = idle ? 1f : 0.45f;
        presetsLayout.setAlpha(alpha);
        setEnabledRecursive(presetsLayout, idle);
        startButton.setVisibility(idle ? VISIBLE : GONE);
        controlsLayout.setVisibility(idle ? GONE : VISIBLE);

        if (idle) {
            // The idle view shows a full ring in the work color, labelled with the total duration.
            long totalSec = totalDurationMillis() / 1000;
            ring.update(ctx.getString(R.string.ap_workout_ready), formatTime((int) totalSec), 1f, PHASE_COLORS[1]);
            infoView.setText(ctx.getString(R.string.ap_workout_rounds) + " " + values[3] + " \u00b7 " + ctx.getString(R.string.ap_workout_sets) + " " + values[4]);
            totalView.setText(ctx.getString(R.string.ap_workout_total, formatTime((int) totalSec)));
            return;
        }

        long elapsed = elapsedMillis();
        long[] p = phaseAt(elapsed);
        int phase = (int) p[0];
        // Rounds up to whole seconds: 2001 ms shows 3 and 1 ms shows 1, and because a non-done
        // phase always has time left, 0 never appears before done.
        int secondsLeft = (int) ((p[3] + 999) / 1000);

        pauseButton.setText(st == 1 ? R.string.ap_workout_pause : R.string.ap_workout_resume);
        if (phase == 4) {
            ring.update(ctx.getString(R.string.ap_workout_done), "", 1f, PHASE_COLORS[4]);
            infoView.setText(ctx.getString(R.string.ap_workout_finished, formatTime((int) (totalDurationMillis() / 1000))));
            totalView.setText("");
            // Completion effects fire once, on the transition into done; lastPhase of -1 (a view
            // created on an already-finished session) or 4 skips the tones and the "sessions"
            // counter increment.
            if (lastPhase != 4 && lastPhase != -1) {
                tone.playTone(988, 220);
                handler.postDelayed(new ZodiacImageNative(this, (byte)5), 260);
                prefs.edit().putInt("sessions", prefs.getInt("sessions", 0) + 1).apply();
            }
            lastPhase = 4;
            // The finished state hides pause and skip and stops ticking; only stop remains.
            pauseButton.setVisibility(GONE); skipButton.setVisibility(GONE);
            ((ToolActivity) getContext()).setActive(false);
            handler.removeCallbacks(tick);
            return;
        }
        pauseButton.setVisibility(VISIBLE); skipButton.setVisibility(VISIBLE);

        // The fraction of the current phase remaining, falling from near 1 toward 0 as the phase
        // runs.
        float progress = (float) p[3] / p[5];
        ring.update(ctx.getString(PHASE_LABEL_IDS[phase]), String.valueOf(secondsLeft), progress, PHASE_COLORS[phase]);
        // The set numbers appear only when more than one set is configured.
        String stepText = values[4] > 1
                ? ctx.getString(R.string.ap_workout_round_set, p[1], values[3], p[2], values[4])
                : ctx.getString(R.string.ap_workout_round, p[1], values[3]);
        infoView.setText(stepText);
        // The remaining total is rounded up the same way as secondsLeft.
        long totalLeft = (totalDurationMillis() - elapsed + 999) / 1000;
        totalView.setText(ctx.getString(R.string.ap_workout_left, formatTime((int) totalLeft)));

        // audio cues: beep on step change + 3s countdown
        if (st == 1) {
            // Tones play only while running. A step change beeps at 880 Hz entering work and 523
            // Hz otherwise, and takes priority over the countdown. The countdown beeps once each
            // at 3, 2 and 1 seconds left. The -1 guards skip both on the first refresh.
            if (lastSoundStep != -1 && p[6] != lastSoundStep) {
                tone.playTone(phase == 1 ? 880 : 523, 450);
            } else if (lastSecondsLeft != secondsLeft && secondsLeft <= 3 && secondsLeft > 0 && lastSecondsLeft != -1) {
                tone.playTone(660, 130);
            }
        }
        // These are recorded on every non-done refresh, paused ones included, so the next
        // comparison uses the latest step and second.
        lastSoundStep = (int) p[6];
        lastPhase = phase;
        lastSecondsLeft = secondsLeft;
    }

    public static void setEnabledRecursive(View v, boolean enabled) {
        // Walks the whole subtree, so nested rows and buttons are disabled along with their
        // containers.
        v.setEnabled(enabled);
        if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            for (int i = 0; i < group.getChildCount(); i++) setEnabledRecursive(group.getChildAt(i), enabled);
        }
    }

    @Override public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching disables tone playback and calls shutdownNow on its executor, which drops
        // queued tones; the tone object cannot be reused after this.
        tone.enabled = false;
        ((ExecutorService) tone.executor).shutdownNow();
    }
}
