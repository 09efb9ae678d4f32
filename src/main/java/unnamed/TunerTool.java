/*
 * Builds a tuner screen that restores its mode and A4 reference from private preferences, then
 * assembles a pitch gauge, note readouts, string buttons and controls into either a landscape
 * split or a portrait scroll column, with a permission prompt stacked over them. onResume
 * re-checks the record-audio permission, shows the prompt or the content, and starts audio capture
 * with a new detector and callback only when the permission is granted. onPause detaches the
 * listener, stops the capture thread and resets the readouts. The mode, referenceHz and
 * selectedString fields are shared by the tab callback, the pitch buttons and updateStringButtons.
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

/** Instrument tuner with five tuning modes, a pitch gauge, string buttons and an adjustable A4 reference. */
public final class TunerTool extends BaseToolView {
    /**
     * Indexed by MIDI pitch modulo 12, so pitch class 0 is C; for example, MIDI 60 gives index 0.
     */
    public static final String[] NOTE_NAMES =
            { "C", "C\u266f", "D", "D\u266f", "E", "F", "F\u266f", "G", "G\u266f", "A", "A\u266f", "B" };

    /**
     * Indexed by mode, in the same order as MODE_LABEL_IDS; row 0 is empty, so chromatic mode
     * shows no string buttons.
     */
    public static final int[][] TUNING_MIDI_NOTES = {
            {}, { 40, 45, 50, 55, 59, 64 }, { 28, 33, 38, 43 }, { 67, 60, 64, 69 }, { 55, 62, 69, 76 }
    };

    /**
     * Must keep the same length and order as TUNING_MIDI_NOTES, because the same mode index
     * selects from both arrays.
     */
    public static final int[] MODE_LABEL_IDS = {
            R.string.tl_tuner_chromatic, R.string.tl_tuner_guitar, R.string.tl_tuner_bass,
            R.string.tl_tuner_ukulele, R.string.tl_tuner_violin
    };

    /**
     * One capture object is reused across resume and pause cycles; onPause reaches directly into
     * its listener and thread fields.
     */
    public final AudioCapture audioCapture = new AudioCapture(2048);

    public final PermissionPrompt permissionView;
    public final ViewGroup contentView;
    public final TunerGauge gaugeView;
    public final TextView noteText;
    public final TextView octaveText;
    public final TextView statusText;
    public final TextView centsText;
    public final TextView hintText;
    public final TextView warningText;
    public final TextView referenceText;
    public final LinearLayout stringButtonRow;
    public final SharedPreferences prefs;
    public final float[] levels = new float[5];

    public int mode;
    public int referenceHz;
    /**
     * A value of -1 means no string is pinned; while it is negative, updateStringButtons
     * highlights its target argument instead.
     */
    public int selectedString = -1;
    public int sampleCount;
    public long lastTime;

    public TunerTool(ToolActivity activity) {
        super(activity);
        prefs = activity.getSharedPreferences("tool_tuner", Context.MODE_PRIVATE);
        mode = PrefsUtil.readClampedInt(prefs, "mode", 0, 4, 0);
        referenceHz = PrefsUtil.readClampedInt(prefs, "a4", 440, 450, 430);
        // This overlay is shown in place of the content whenever onResume finds that RECORD_AUDIO
        // is not granted.
        permissionView = new PermissionPrompt(activity, Manifest.permission.RECORD_AUDIO,
                R.string.tl_tuner_why, 7102);

        LinearLayout tuner = new LinearLayout(activity);
        tuner.setOrientation(LinearLayout.VERTICAL);
        tuner.setGravity(Gravity.CENTER_HORIZONTAL);
        gaugeView = new TunerGauge(activity);
        // The gauge spans the full width, with a height of 130dp in landscape and 170dp in
        // portrait.
        tuner.addView(gaugeView, new LinearLayout.LayoutParams(-1,
                dp(ButtonFactory.isLandscape(activity) ? 130f : 170f)));
        LinearLayout noteRow = new LinearLayout(activity);
        noteRow.setGravity(Gravity.CENTER);
        noteText = ViewFactory2.createText(activity, 60, R.color.tg_text_primary, true);
        noteText.setText("\u2013");
        octaveText = ViewFactory2.createText(activity, 24, R.color.tg_text_secondary, true);
        // The 24dp top padding drops the smaller octave digit toward the baseline of the 60sp note
        // name.
        octaveText.setPadding(dp(2), dp(24), 0, 0);
        noteRow.addView(noteText);
        noteRow.addView(octaveText);
        tuner.addView(noteRow);
        statusText = ViewFactory2.createText(activity, 18, R.color.tg_text_primary, false);
        // Tabular figures keep every digit the same width, so the text does not shift as readings
        // change.
        statusText.setFontFeatureSettings("tnum");
        statusText.setGravity(Gravity.CENTER);
        tuner.addView(statusText);
        centsText = ViewFactory2.createText(activity, 16, R.color.tg_text_secondary, false);
        centsText.setFontFeatureSettings("tnum");
        centsText.setGravity(Gravity.CENTER);
        tuner.addView(centsText);
        hintText = ViewFactory2.createText(activity, 16, R.color.tg_accent, true);
        hintText.setGravity(Gravity.CENTER);
        hintText.setPadding(0, dp(4), 0, dp(4));
        tuner.addView(hintText);
        warningText = ViewFactory2.createText(activity, 14, R.color.tg_compass_north, false);
        warningText.setGravity(Gravity.CENTER);
        // The warning starts hidden, and onResume hides it again each time the permission is
        // granted.
        warningText.setVisibility(GONE);
        tuner.addView(warningText);
        stringButtonRow = new LinearLayout(activity);
        stringButtonRow.setGravity(Gravity.CENTER);
        stringButtonRow.setPadding(0, dp(8), 0, dp(8));
        tuner.addView(stringButtonRow);

        LinearLayout controls = new LinearLayout(activity);
        controls.setOrientation(LinearLayout.VERTICAL);
        controls.addView(ViewFactory2.createHeader(activity, activity.getString(R.string.tl_tuner_mode)));
        CharSequence[] labels = new CharSequence[MODE_LABEL_IDS.length];
        for (int i = 0; i < labels.length; i++) labels[i] = activity.getString(MODE_LABEL_IDS[i]);
        // Persists the new mode, clears the readouts, and rebuilds the button row, because the
        // row's tag no longer matches the mode.
        controls.addView(new TabScrollView(activity, labels, mode, c -> {
            mode = c;
            prefs.edit().putInt("mode", mode).apply();
            resetDisplay();
            updateStringButtons(-1);
        }));
        ViewGroup pitchPanel = ViewFactory2.createCard(activity);
        LinearLayout pitchRow = Interpolation.createRow(activity, 16);
        pitchRow.setPadding(0, dp(6), 0, dp(6));
        TextView referenceLabel = ViewFactory2.createText(activity, 15, R.color.tg_text_secondary, false);
        referenceLabel.setText(R.string.tl_tuner_a4);
        // A zero width with weight 1 lets the label take the spare width, which pushes the minus,
        // value and plus controls to the right end.
        pitchRow.addView(referenceLabel, new LinearLayout.LayoutParams(0, -2, 1));
        // These buttons adjust the pitch reference. Instrument notes remain fixed MIDI pitches.
        View lower = ButtonFactory.createButton(activity, "\u2212", false);
        lower.setContentDescription(activity.getString(R.string.tl_tuner_lower));
        // setReferenceHz clamps the value, so pressing minus at 430 leaves it at 430.
        lower.setOnClickListener(v -> setReferenceHz(referenceHz - 1));
        referenceText = ViewFactory2.createText(activity, 15, R.color.tg_text_primary, true);
        referenceText.setGravity(Gravity.CENTER);
        referenceText.setMinWidth(dp(76));
        View higher = ButtonFactory.createButton(activity, "+", false);
        higher.setContentDescription(activity.getString(R.string.tl_tuner_higher));
        higher.setOnClickListener(v -> setReferenceHz(referenceHz + 1));
        pitchRow.addView(lower);
        pitchRow.addView(referenceText);
        pitchRow.addView(higher);
        pitchPanel.addView(pitchRow);
        LinearLayout.LayoutParams panelParams = new LinearLayout.LayoutParams(-1, -2);
        panelParams.topMargin = dp(12);
        controls.addView(pitchPanel, panelParams);
        controls.addView(ViewFactory2.createNote(activity, activity.getString(R.string.tl_tuner_note)));

        // Landscape uses a 55/45 split with independent scrolling panels.
        // Portrait stacks both panels in a single scrolling column.
        if (ButtonFactory.isLandscape(activity)) {
            LinearLayout split = new LinearLayout(activity);
            split.setPadding(dp(16), dp(4), dp(16), dp(8));
            ScrollView tunerScroll = new ScrollView(activity);
            tuner.setPadding(0, 0, dp(16), dp(8));
            tunerScroll.addView(tuner);
            // Weights of 1.2 and 1 on zero widths give the tuner about 1.2/2.2, or roughly 55%, of
            // the row.
            split.addView(tunerScroll, new LinearLayout.LayoutParams(0, -1, 1.2f));
            ScrollView controlScroll = new ScrollView(activity);
            controlScroll.addView(controls);
            split.addView(controlScroll, new LinearLayout.LayoutParams(0, -1, 1f));
            contentView = split;
        } else {
            ScrollView scroll = new ScrollView(activity);
            LinearLayout content = ColumnFactory.createLayout(activity, LinearLayout.VERTICAL);
            content.setPadding(dp(16), dp(8), dp(16), dp(24));
            content.addView(tuner);
            content.addView(controls);
            scroll.addView(content);
            contentView = scroll;
        }

        // The prompt is added after the content with match-parent size, so it draws on top of the
        // content within this frame.
        addView(contentView);
        addView(permissionView, new FrameLayout.LayoutParams(-1, -1));
        // This call must come after referenceText exists; it writes the clamped reference back to
        // preferences and fills in the label.
        setReferenceHz(referenceHz);
        updateStringButtons(-1);
        resetDisplay();
    }

    @Override public final void onResume() {
        // The permission is checked on every resume, so a grant made outside the app takes effect
        // when the user returns.
        boolean enabled = PermissionUtil.checkSelfPermission(getContext(), Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
        permissionView.setVisibility(enabled ? GONE : VISIBLE); contentView.setVisibility(enabled ? VISIBLE : GONE);
        permissionView.refresh(); if (!enabled) return; warningText.setVisibility(GONE);
        PitchDetector detector = new PitchDetector((byte) 2);
        Context context = getContext();
        // A fresh detector and callback are built on each resume; the callback holds this tool so
        // it can deliver results to it.
        PitchCallback callback = new PitchCallback((byte) 15, this, detector, false);
        audioCapture.start(context, callback);
        setKeepScreenOn(true);
    }

    @Override public final void onPause() {
        AudioCapture capture = audioCapture;
        // Detaches the listener first, then empties the thread field before interrupting, so the
        // field stays null even if the join times out.
        capture.listener.set(null);
        Thread thread = capture.thread;
        capture.thread = null;
        if (thread != null) {
            thread.interrupt();
            try {
                // Waits at most 500 ms, so pausing never blocks indefinitely on a thread that
                // ignores the interrupt.
                thread.join(500L);
            } catch (InterruptedException e) {
                // Restores the interrupt flag so callers further up can still see that the wait
                // was interrupted.
                Thread.currentThread().interrupt();
            }
        }
        setKeepScreenOn(false);
        sampleCount = 0;
        resetDisplay();
    }

    public final void setReferenceHz(int hz) {
        // Clamps the value to the range 430 to 450: for example, 452 becomes 450 and 429 becomes
        // 430.
        referenceHz = Math.max(430, Math.min(450, hz));
        prefs.edit().putInt("a4", referenceHz).apply();
        // Formats the value with the user's locale, so digits follow regional conventions.
        referenceText.setText(String.format(Locale.getDefault(), "%d Hz", referenceHz));
    }

    public final void resetDisplay() {
        // Zeroes the gauge and clears its in-tune flag, invalidates it to force a redraw, and
        // drops any target highlight, leaving only a pinned string lit.
        noteText.setText("\u2013"); octaveText.setText(""); statusText.setText(R.string.tl_tuner_listening); centsText.setText(""); hintText.setText(""); gaugeView.cents = 0.0F; gaugeView.inTune = false; gaugeView.invalidate(); updateStringButtons(-1);
    }

    public final void updateStringButtons(int target) {
        int[] notes = TUNING_MIDI_NOTES[mode];
        LinearLayout parent = stringButtonRow;
        // The row is rebuilt only when its tag is unset, its tag differs from the mode, or its
        // button count differs; the int cast unboxes the Integer that setTag stored.
        if (parent.getChildCount() != notes.length || parent.getTag() == null || (int) parent.getTag() != mode) {
            parent.removeAllViews(); parent.setTag(mode);
            for (int i = 0; i < notes.length; i++) {
                // Labels combine the pitch class with floorDiv(n, 12) minus 1 as the octave: for
                // example, 40 gives E2, 28 gives E1 and 67 gives G4.
                TextView button = ButtonFactory.createButton(getContext(), NOTE_NAMES[(notes[i] % 12 + 12) % 12] + (Math.floorDiv(notes[i], 12) - 1), false);
                button.setPadding(dp(10), dp(8), dp(10), dp(8)); button.setMinWidth(dp(44));
                int index = i;
                // A tap pins that string as selectedString and refreshes the highlight; the index
                // is copied into a local variable so the lambda can capture it.
                button.setOnClickListener(v -> { selectedString = index; updateStringButtons(-1); });
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-2, -2); lp.setMargins(dp(3), 0, dp(3), 0); parent.addView(button, lp);
            }
        }
        // A pinned string wins; the target is lit only when nothing is pinned. For example, with
        // selectedString at -1 and target 2, the third button is highlighted.
        for (int i = 0; i < parent.getChildCount(); i++) ButtonFactory.setButtonSelected((TextView) parent.getChildAt(i), i == selectedString || (selectedString < 0 && i == target));
        // Chromatic mode has no notes, so its empty row is hidden.
        parent.setVisibility(notes.length == 0 ? GONE : VISIBLE);
    }

}
