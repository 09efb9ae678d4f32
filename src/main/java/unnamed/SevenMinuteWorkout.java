/*
 * Runs a timed twelve-exercise interval workout as a panel and keeps its timer in
 * SharedPreferences, so progress survives the view being rebuilt. State, start timestamp and
 * paused snapshot live in prefs; elapsedMillis turns them into elapsed milliseconds, computePhase
 * maps that to a lead-in, work or rest phase, and refreshUi draws that phase, plays beeps and
 * counts finished sessions. setRunning starts or stops the tick task on the main-thread handler,
 * and it only posts it while the panel is resumed. onPause freezes a running workout as paused
 * unless the activity is only changing configuration, and onResume restarts ticking.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calroro.w10launcher.tools.ToolActivity;
import com.real.launcher.wp.ten.R;

import java.util.Locale;
import java.util.concurrent.ExecutorService;

public final class SevenMinuteWorkout extends BaseToolView {

    private static final int POSE_COUNT = 12;
    /**
     * Durations are in milliseconds: a 10 000 ms lead-in, then 30 000 ms per exercise with 10 000
     * ms rests only between exercises, so a full run takes 10 + 12·30 + 11·10 = 480 s.
     */
    private static final int STEP_WORK = 30000;
    private static final int STEP_REST = 10000;
    private static final int PREP_MS = 10000;
    /**
     * Indexed by pose, 0 to POSE_COUNT - 1; used both for the plan list and for the phase label.
     */
    public static final int[] POSE_NAME_ID = {
        R.string.ap_seven_ex1, R.string.ap_seven_ex2, R.string.ap_seven_ex3,
        R.string.ap_seven_ex4, R.string.ap_seven_ex5, R.string.ap_seven_ex6,
        R.string.ap_seven_ex7, R.string.ap_seven_ex8, R.string.ap_seven_ex9,
        R.string.ap_seven_ex10, R.string.ap_seven_ex11, R.string.ap_seven_ex12};
    /**
     * One row of 11 values per exercise, in the same pose order as POSE_NAME_ID.
     */
    public static final float[][] POSE_A = {
        {0.0f, 0.0f, 180f, -15f, -15f, 15f, 15f, -4f, -4f, 4f, 4f},
        {0.0f, 0.0f, 180f, 40f, 90f, 40f, 90f, 90f, 0f, 90f, 0f},
        {0.0f, 0.0f, 115f, 0f, 0f, 0f, 0f, -65f, -65f, -65f, -65f},
        {0.0f, 0.0f, -92f, 95f, 95f, 95f, 95f, 150f, 20f, 150f, 20f},
        {-0.12f, 0.0f, 180f, 20f, 40f, -20f, -10f, 0f, 0f, 70f, -5f},
        {0.0f, 0.0f, 180f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f},
        {0.0f, 0.0f, 180f, -10f, -10f, -10f, -10f, 80f, 15f, 80f, 15f},
        {0.0f, 0.0f, 102f, 0f, 90f, 0f, 90f, -78f, -78f, -78f, -78f},
        {0.0f, 0.0f, 180f, 60f, 140f, -40f, 30f, 0f, 0f, 95f, 0f},
        {0.0f, 0.0f, 180f, -15f, 40f, -15f, 40f, 0f, 0f, 0f, 0f},
        {0.0f, 0.0f, 115f, 0f, 0f, 0f, 0f, -65f, -65f, -65f, -65f},
        {0.0f, 0.0f, 103f, 0f, 90f, 170f, 175f, -77f, -77f, -77f, -77f}
    };
    /**
     * Same 12 × 11 shape as POSE_A, row for row.
     */
    public static final float[][] POSE_B = {
        {0.0f, 0.03f, 180f, -150f, -165f, 150f, 165f, -22f, -22f, 22f, 22f},
        {0.0f, 0.0f, 178f, 45f, 95f, 45f, 95f, 90f, 0f, 90f, 0f},
        {0.013f, 0.0f, 100f, -50f, 35f, -50f, 35f, -68f, -68f, -68f, -68f},
        {0.0f, 0.0f, -120f, 120f, 130f, 120f, 130f, 150f, 20f, 150f, 20f},
        {0.12f, 0.146f, 180f, -20f, -10f, 20f, 40f, -10f, -10f, 0f, 0f},
        {-0.14f, 0.0f, 145f, 90f, 90f, 90f, 90f, 80f, -20f, 80f, -20f},
        {0.025f, 0.0f, 175f, -55f, 10f, -55f, 10f, 95f, 10f, 95f, 10f},
        {0.0f, 0.0f, 103f, 0f, 90f, 0f, 90f, -79f, -79f, -79f, -79f},
        {0.0f, 0.0f, 180f, -40f, 30f, 60f, 140f, 95f, 0f, 0f, 0f},
        {0.0f, 0.0f, 180f, -15f, 40f, -15f, 40f, -35f, -70f, 80f, 0f},
        {0.0f, 0.0f, 112f, 0f, 0f, 175f, 178f, -65f, -65f, -65f, -65f},
        {0.0f, 0.0f, 104f, 0f, 90f, 150f, 160f, -78f, -78f, -78f, -78f}
    };
    /**
     * These three per-pose tables also have one entry per exercise, indexed by pose.
     */
    public static final int[] POSE_BLEND_KIND = {0, 0, 0, 1, 0, 0, 2, 0, 0, 0, 0, 0};
    public static final int[] POSE_FLIP = {0, 1, 0, 0, 2, 0, 3, 0, 0, 0, 0, 0};
    public static final int[] POSE_CYCLE_MS = {900, 3200, 2000, 1800, 1800, 2200, 2000, 3600, 700, 2400, 2400, 3600};
    /**
     * Work phases are the even indices 0..22 and rests the odd ones 1..21, so DONE = 23 is the
     * first index after the last work phase.
     */
    private static final int DONE = 2 * POSE_COUNT - 1;

    /**
     * All negative, so they never clash with a phase index; PREP is what computePhase returns for
     * the lead-in, IDLE records that the idle screen was last drawn, and LEAVE that no phase has
     * been seen since creation or resume.
     */
    private static final int PHASE_PREP = -1;
    private static final int PHASE_IDLE = -3;
    private static final int PHASE_LEAVE = -2;

    /**
     * Stored under KEY_STATE; RUNNING relies on KEY_START and PAUSED on KEY_PAUSED.
     */
    private static final int STATE_IDLE = 0;
    private static final int STATE_RUNNING = 1;
    private static final int STATE_PAUSED = 2;

    private static final String KEY_STATE = "state";
    private static final String KEY_START = "start";
    private static final String KEY_PAUSED = "paused";
    private static final String KEY_SESSIONS = "sessions";
    private static final String KEY_SOUND = "sound";

    /**
     * Private "app_seven_min" file that holds every piece of timer state, read afresh on each
     * refresh.
     */
    public final SharedPreferences prefs;

    /**
     * enabled starts from the stored sound setting (default on) and is cleared on detach.
     */
    public final ImageFadeState soundPlayer = new ImageFadeState((byte) 2);

    public final RingView ringView;

    public final TextView titleView;

    public final TextView phaseView;

    public final TextView timeView;

    public final TextView hintView;

    public final ProgressBarView progressBar;

    public final LinearLayout startLayout;

    public final TextView sessionsView;

    public final LinearLayout controlsLayout;

    public final TextView pauseButton;

    public final TextView skipButton;

    /**
     * Main looper, so the tick task and the delayed runnable may touch views directly.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    public SevenMinuteWorkout(ToolActivity activity) {
        super(activity);
        prefs = activity.getSharedPreferences("app_seven_min", Context.MODE_PRIVATE);
        soundPlayer.enabled = prefs.getBoolean(KEY_SOUND, true);
        // A smallest width of 600 dp or more selects the two-column layout below.
        boolean wide = activity.getResources().getConfiguration().smallestScreenWidthDp >= 600;
        ViewGroup content = ViewUtils2.createScrollContent(this);

        ringView = new RingView(activity);
        titleView = ViewFactory2.label(activity, 14, R.color.tg_accent, true);
        titleView.setGravity(Gravity.CENTER);
        phaseView = ViewFactory2.label(activity, 22, R.color.tg_text_primary, true);
        phaseView.setGravity(Gravity.CENTER);
        timeView = ViewFactory2.label(activity, 52, R.color.tg_text_primary, true);
        timeView.setGravity(Gravity.CENTER);
        // Tabular digits keep the countdown from shifting width as numbers change.
        timeView.setFontFeatureSettings("tnum");
        hintView = ViewFactory2.label(activity, 14, R.color.tg_text_secondary, false);
        hintView.setGravity(Gravity.CENTER);
        progressBar = new ProgressBarView(activity);
        LinearLayout ringBlock = ViewFactory2.card(activity);
        ringBlock.setGravity(Gravity.CENTER_HORIZONTAL);
        ringBlock.setPadding(dp(12), dp(12), dp(12), dp(12));
        // Wide example: a 1600 px tall screen at 2× density gives max(300, 1600 − 400) = 1200 px;
        // narrow screens get a fixed 230 dp.
        int ringMax = wide ? Math.max(dp(150), activity.getResources().getDisplayMetrics().heightPixels - dp(200)) : dp(230);
        ringBlock.addView(ringView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ringMax));
        LinearLayout infoBlock = new LinearLayout(activity);
        infoBlock.setOrientation(LinearLayout.VERTICAL);
        infoBlock.addView(titleView);
        infoBlock.addView(phaseView);
        infoBlock.addView(timeView);
        infoBlock.addView(hintView);
        infoBlock.addView(progressBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp(14)));
        // Each button shares one listener class and passes a distinct byte code to say which
        // button it is.
        pauseButton = ViewFactory2.createPrimaryButton(activity, activity.getString(R.string.ap_workout_pause), new ButtonClickListener(this, (byte) 0));
        skipButton = ViewUtils2.createSecondaryButton(activity, activity.getString(R.string.ap_workout_skip), new ButtonClickListener(this, (byte) 1));
        TextView stopButton = ViewUtils2.createSecondaryButton(activity, activity.getString(R.string.ap_workout_stop), new ButtonClickListener(this, (byte) 2));
        controlsLayout = ViewUtils2.createButtonRow(activity, pauseButton, skipButton, stopButton);

        startLayout = new LinearLayout(activity);
        startLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout startBtnRow = ViewUtils2.createButtonRow(activity, ViewFactory2.createPrimaryButton(activity, activity.getString(R.string.ap_seven_start), new ButtonClickListener(this, (byte) 3)));
        startLayout.addView(startBtnRow);
        sessionsView = ViewFactory2.label(activity, 14, R.color.tg_text_secondary, false);
        sessionsView.setGravity(Gravity.CENTER);
        startLayout.addView(sessionsView);
        startLayout.addView(ViewFactory2.sectionHeader(activity, activity.getString(R.string.ap_seven_list)));
        LinearLayout planBlock = ViewFactory2.card(activity);
        // Builds one plan row per exercise, showing its number, name and duration.
        for (int i = 0; i < POSE_COUNT; i++) {
            LinearLayout row = Interpolation.row(activity, 16);
            row.setMinimumHeight(dp(44));
            TextView number = ViewFactory2.label(activity, 14, R.color.tg_accent, true);
            number.setText(String.format(Locale.getDefault(), "%d", i + 1));
            row.addView(number, new LinearLayout.LayoutParams(dp(32), LinearLayout.LayoutParams.WRAP_CONTENT));
            TextView name = ViewFactory2.label(activity, 15, R.color.tg_text_primary, false);
            name.setText(POSE_NAME_ID[i]);
            row.addView(name, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            TextView sec = ViewFactory2.label(activity, 13, R.color.tg_text_secondary, false);
            // STEP_WORK / 1000 gives 30, the seconds shown on every row.
            sec.setText(activity.getString(R.string.ap_seven_seconds, STEP_WORK / 1000));
            row.addView(sec);
            // The row's listener carries its pose index i.
            row.setOnClickListener(new ClickListener(this, i, (byte) 17));
            planBlock.addView(row);
        }
        startLayout.addView(planBlock);
        LinearLayout soundRow = ViewFactory2.card(activity);
        ViewUtils2.addSwitchRow(soundRow, activity.getString(R.string.ap_workout_sound), prefs.getBoolean(KEY_SOUND, true), new SwitchChangeListener(this, (byte) 5));
        startLayout.addView(soundRow);
        startLayout.addView(ViewFactory2.note(activity, activity.getString(R.string.ap_seven_note)));

        // Wide: ring on the left, info, controls and start block stacked on the right at equal
        // weight; narrow: info sits inside the ring card above controls and start.
        if (wide) {
            LinearLayout row = new LinearLayout(activity);
            LinearLayout visualCol = new LinearLayout(activity);
            visualCol.setOrientation(LinearLayout.VERTICAL);
            visualCol.addView(ringBlock);
            row.addView(visualCol, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            LinearLayout right = ColumnFactory.create(activity, LinearLayout.VERTICAL);
            right.setPadding(dp(12), 0, 0, 0);
            right.addView(infoBlock);
            right.addView(controlsLayout);
            right.addView(startLayout);
            row.addView(right, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            content.addView(row);
        } else {
            ringBlock.addView(infoBlock);
            content.addView(ringBlock);
            content.addView(controlsLayout);
            content.addView(startLayout);
        }
        // First draw comes straight from whatever state prefs already hold.
        refreshUi();
    }

    public final int getState() {
        return prefs.getInt(KEY_STATE, STATE_IDLE);
    }

    /**
     * Running: now minus stored start, which is 0 if the start is missing; paused: the frozen
     * elapsed value; idle: 0.
     */
    public final long elapsedMillis() {
        int state = getState();
        if (state == STATE_RUNNING) return System.currentTimeMillis() - prefs.getLong(KEY_START, System.currentTimeMillis());
        if (state == STATE_PAUSED) return prefs.getLong(KEY_PAUSED, 0);
        return 0;
    }

    // Returns {phase, remaining ms, phase length}; phase -1 is the lead-in, odd phases are rests.
    public static long[] computePhase(long ms) {
        // Example: ms = 45 000 gives t = 35 000; in pass 0 the work test fails, r = 5 000 < 10
        // 000, so the result is {1, 5 000, 10 000}, the first rest.
        if (ms < PREP_MS) return new long[]{PHASE_PREP, PREP_MS - ms, PREP_MS};
        long t = ms - PREP_MS;
        for (int i = 0; i < POSE_COUNT; i++) {
            if (t < STEP_WORK) return new long[]{2L * i, STEP_WORK - t, STEP_WORK};
            long r = t - STEP_WORK;
            // Only the last exercise has no rest after it, so there the loop ends and falls
            // through to DONE.
            if (i < POSE_COUNT - 1) {
                if (r < STEP_REST) return new long[]{2L * i + 1, STEP_REST - r, STEP_REST};
                t -= STEP_WORK + STEP_REST;
            } else t = r;
        }
        return new long[]{DONE, 0, 1};
    }

    /**
     * Posted and removed only through setRunning and onPause.
     */
    public final TaskRunner4 tickTask = new TaskRunner4(this, (byte) 29);

    /**
     * Starts at LEAVE so the first running refresh neither beeps for a phase change nor counts a
     * session.
     */
    public int lastPhase = PHASE_LEAVE;

    /**
     * -1 means no second seen yet, which blocks the countdown beep on the next refresh.
     */
    public int lastSecond = -1;

    public boolean resumed;

    public final void setRunning(boolean r) {
        ((ToolActivity) getContext()).setActive(r);
        // Removing first keeps repeated calls from stacking two tick chains; posting only when
        // resumed means nothing ticks while the panel is paused.
        handler.removeCallbacks(tickTask);
        if (r && resumed) handler.post(tickTask);
    }

    public final void refreshUi() {
        Context ctx = getContext();
        int state = getState();
        // Idle shows the start block and hides controls; every other state does the opposite.
        startLayout.setVisibility(state == STATE_IDLE ? VISIBLE : GONE);
        controlsLayout.setVisibility(state == STATE_IDLE ? GONE : VISIBLE);
        int sessions = prefs.getInt(KEY_SESSIONS, 0);
        if (state == STATE_IDLE) {
            sessionsView.setText(ctx.getResources().getQuantityString(R.plurals.ap_seven_sessions, sessions, sessions));
            titleView.setText(R.string.ap_seven_ready);
            // Only the first idle refresh after another state writes the pose name; later idle
            // refreshes leave phaseView as it is.
            if (lastPhase != PHASE_IDLE) phaseView.setText(POSE_NAME_ID[ringView.pose]);
            timeView.setText("7:00");
            hintView.setText(R.string.ap_seven_ready_hint);
            progressBar.setProgress(0f, -1);
            ringView.paused = false;
            lastPhase = PHASE_IDLE;
            return;
        }
        long[] phase = computePhase(elapsedMillis());
        boolean prep = phase[0] == PHASE_PREP;
        boolean done = phase[0] == DONE;
        // Rounds up: 4 001 ms left shows 5 and 4 000 ms shows 4, so 0 only appears when the phase
        // is over.
        int remainingSec = (int) ((phase[1] + 999) / 1000);
        pauseButton.setText(state == STATE_RUNNING
            ? R.string.ap_workout_pause : R.string.ap_workout_resume);
        ringView.paused = state != STATE_RUNNING;
        if (done) {
            titleView.setText(R.string.ap_seven_done_title);
            phaseView.setText(R.string.ap_seven_done);
            timeView.setText("\u2713");
            // A session counts only if the previous refresh saw a real phase 0..22; LEAVE after a
            // resume, or DONE itself, keeps a finished run from being counted twice.
            boolean counted = lastPhase >= 0 && lastPhase < DONE;
            hintView.setText(ctx.getResources().getQuantityString(R.plurals.ap_seven_sessions,
                sessions + (counted ? 1 : 0), sessions + (counted ? 1 : 0)));
            progressBar.setProgress(0, POSE_COUNT);
            pauseButton.setVisibility(GONE);
            skipButton.setVisibility(GONE);
            if (counted) {
                sessions += 1;
                prefs.edit().putInt(KEY_SESSIONS, sessions).apply();
                soundPlayer.beep(988, 220);
                // A second runnable follows the finishing beep 260 ms later.
                handler.postDelayed(new FallbackRunnable(this, (byte) 7), 260);
            }
            lastPhase = DONE;
            // Stops ticking; state stays non-idle, so the done screen stays until something else
            // changes state.
            setRunning(false);
            return;
        }
        pauseButton.setVisibility(VISIBLE);
        skipButton.setVisibility(VISIBLE);
        // Rests show the coming exercise: phase 4 gives pose 2, phase 5 gives pose 3, and the
        // lead-in shows pose 0.
        int pose = phase[0] < 0 ? 0 : (phase[0] % 2 == 0 ? (int) (phase[0] / 2) : (int) (phase[0] / 2) + 1);
        boolean resting = phase[0] < 0 || phase[0] % 2 == 1;
        // On a pose change the ring's frame time is reset and it is redrawn.
        if (pose != ringView.pose) {
            ringView.pose = pose;
            ringView.lastFrameTime = 0L;
            ringView.invalidate();
        }
        ringView.resting = resting;
        titleView.setText(prep ? ctx.getString(R.string.ap_workout_get_ready)
            : ctx.getString(resting ? R.string.ap_seven_rest_next : R.string.ap_seven_go));
        phaseView.setText(POSE_NAME_ID[pose]);
        timeView.setText(String.valueOf(remainingSec));
        hintView.setText(ctx.getString(R.string.ap_seven_of, pose + 1, POSE_COUNT));
        // Rests draw 0; work draws elapsed fraction, e.g. 12 000 of 30 000 ms left gives 1 − 0.4 =
        // 0.6.
        progressBar.setProgress(resting ? 0f : 1f - (float) phase[1] / phase[2], pose);
        if (state == STATE_RUNNING) {
            // A phase change beeps high for work and lower for rest; otherwise short beeps mark
            // the last 3, 2 and 1 seconds, each second once, but not on the first refresh after
            // resume.
            if (phase[0] != lastPhase && lastPhase != PHASE_LEAVE) {
                soundPlayer.beep(resting ? 523 : 880, 450);
            } else if (remainingSec != lastSecond && remainingSec <= 3 && remainingSec > 0 && lastSecond != -1) {
                soundPlayer.beep(660, 130);
            }
        }
        // These two values are what the next refresh compares against for beeps and session
        // counting.
        lastPhase = (int) phase[0];
        lastSecond = remainingSec;
    }

    @Override
    public final void onResume() {
        resumed = true;
        ringView.running = true;
        ringView.postInvalidateOnAnimation();
        // Resetting lastSecond and lastPhase makes the first refresh after resume silent.
        lastSecond = -1;
        if (getState() == STATE_RUNNING) {
            lastPhase = PHASE_LEAVE;
            setRunning(true);
        }
        refreshUi();
    }

    @Override
    public final void onPause() {
        resumed = false;
        ringView.running = false;
        handler.removeCallbacks(tickTask);
        int state = getState();
        // A configuration change keeps the state running with its original start time, so elapsed
        // time keeps counting across recreation; a real pause freezes elapsed ms.
        if (state == STATE_RUNNING && !((ToolActivity) getContext()).isChangingConfigurations()) {
            prefs.edit().putInt(KEY_STATE, STATE_PAUSED).putLong(KEY_PAUSED, elapsedMillis()).apply();
        }
        ((ToolActivity) getContext()).setActive(false);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Sound is disabled before its executor is shut down, and the panel cannot beep again
        // afterwards.
        soundPlayer.enabled = false;
        ((ExecutorService) soundPlayer.executor).shutdownNow();
    }
}
