/*
 * Piano tool view with one or two toolbar rows, a status line, a timeline strip and a keyboard
 * showing part of 36 white keys. The label and sustain settings, the start key and the recorded
 * melody persist in the app_piano preferences, the melody as a flat JSON int array. Recording
 * appends triples into melody until it is stopped or passes 3000 events or 120 seconds, then
 * saves. Playback points events at the melody and posts a task on the main-looper handler. Pausing
 * stops playback, ends any recording and releases held keys.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calroro.w10launcher.tools.ToolActivity;
import com.real.launcher.wp.ten.R;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;

public final class PianoRecorderView extends BaseToolView {
    public final SharedPreferences prefs;
    public final MidiPlayer player;
    /**
     * Flat triples; during recording the array can be longer than eventCount * 3, so eventCount,
     * not the length, bounds the data.
     */
    public int[] melody = new int[0];
    public boolean recording;
    public long recordStart;
    public boolean sustain;
    public int startKey;
    public boolean playing;
    public int playIndex;
    public long playStart;
    public boolean showLabels;
    public static final String[] NOTE_NAMES = {"C", "D", "E", "F", "G", "A", "B"};
    private static final int[] BLACKS = {0, 2, 4, 5, 7, 9, 11};
    private static final String[] NOTE_NAMES_SHARP = {"C", "C♯", "D", "D♯", "E", "F", "F♯", "G", "G♯", "A", "A♯", "B"};
    /**
     * Number of triples in melody; it also decides whether Play is enabled.
     */
    public int eventCount;

    public final MidiParser synth = new MidiParser();

    /**
     * Indexed like keysView.pressed; stopPlayback sends a noteOff for keyNotes[i] of each pressed
     * slot.
     */
    public final int[] keyNotes = new int[128];
    public final TextView rangeLabel;
    public final TextView labelsToggle;
    public final TextView sustainToggle;
    public final TextView recordButton;
    public final TextView playButton;
    public final TextView statusLabel;
    public final TimelineView timelineView;
    public final KeyboardView keysView;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final TaskRunner4 stopPlaybackTask = new TaskRunner4(this, (byte) 19);
    // Playback as TaskRunner4 kind 19 steps it: the synth's engine and clips, the stream of each key,
    // and events/playbackStart/playbackIndex, set with melody/playStart/playIndex by startPlayback.
    public final ParticleEmitter soundPlayer = synth.engine;
    public final MidiParser soundBank = synth;
    public final int[] streamIds = new int[128];
    public int[] events = melody;
    public long playbackStart;
    public int playbackIndex;

    public PianoRecorderView(ToolActivity toolActivity) {
        super(toolActivity);
        SharedPreferences sharedPreferences = toolActivity.getSharedPreferences("app_piano", 0);
        this.prefs = sharedPreferences;
        this.player = new MidiPlayer(this.synth.engine, (byte) 11);
        int id = R.string.ap_piano_labels;
        this.showLabels = sharedPreferences.getBoolean("labels", true);
        this.sustain = this.prefs.getBoolean("sustain", false);
        // A malformed saved melody falls back to empty; a length that is not a multiple of 3 drops
        // the trailing partial triple from eventCount.
        try {
            JSONArray jsonArray = new JSONArray(this.prefs.getString("melody", "[]"));
            this.melody = new int[jsonArray.length()];
            int i = 0;
            while (i < jsonArray.length()) {
                this.melody[i] = jsonArray.getInt(i);
                i++;
            }
            this.eventCount = jsonArray.length() / 3;
        } catch (JSONException e) {
            this.melody = new int[0];
            this.eventCount = 0;
        }
        LinearLayout layout = UiHelper2.createLayout(toolActivity);
        int dp = dp(12.0f);
        int dp2 = dp(12.0f);
        layout.setPadding(dp, 0, dp2, dp(12.0f));
        addView(layout);
        ViewGroup container = UiHelper2.addHorizontalScrollRow(layout);
        TextView leftArrow = UiHelper2.createSheetButton(toolActivity, "◀", new PianoClickListener(this, (byte) 0));
        LinearLayout.LayoutParams params = UiHelper2.createMarginParams(toolActivity);
        container.addView(leftArrow, params);
        this.rangeLabel = ViewFactory2.createTextView(toolActivity, 15.0f, R.color.tg_text_primary, true);
        this.rangeLabel.setMinWidth(dp(76.0f));
        // Gravity 17 centers the range text between the arrows.
        this.rangeLabel.setGravity(17);
        LinearLayout.LayoutParams rangeParams = UiHelper2.createMarginParams(toolActivity);
        container.addView(this.rangeLabel, rangeParams);
        TextView rightArrow = UiHelper2.createSheetButton(toolActivity, "▶", new PianoClickListener(this, (byte) 1));
        LinearLayout.LayoutParams rightParams = UiHelper2.createMarginParams(toolActivity);
        container.addView(rightArrow, rightParams);
        this.labelsToggle = UiHelper2.createButton(toolActivity, getStringRes(id), this.showLabels, new PianoClickListener(this, (byte) 2));
        LinearLayout.LayoutParams labelParams = UiHelper2.createMarginParams(toolActivity);
        container.addView(this.labelsToggle, labelParams);
        // In portrait, getLayoutColumns is 2, and the sustain, record, play and clear buttons move
        // to a second scroll row.
        int columns = getLayoutColumns();
        if (columns > 1) {
            container = UiHelper2.addHorizontalScrollRow(layout);
        }
        TextView sustainButton = UiHelper2.createButton(toolActivity, getStringRes(R.string.ap_piano_sustain), this.sustain, new PianoClickListener(this, (byte) 3));
        this.sustainToggle = sustainButton;
        LinearLayout.LayoutParams sustainParams = UiHelper2.createMarginParams(toolActivity);
        container.addView(this.sustainToggle, sustainParams);
        this.recordButton = UiHelper2.createSheetButton(toolActivity, "", new PianoClickListener(this, (byte) 4));
        LinearLayout.LayoutParams recordParams = UiHelper2.createMarginParams(toolActivity);
        container.addView(this.recordButton, recordParams);
        this.playButton = UiHelper2.createSheetButton(toolActivity, "", new PianoClickListener(this, (byte) 5));
        LinearLayout.LayoutParams playParams = UiHelper2.createMarginParams(toolActivity);
        container.addView(this.playButton, playParams);
        TextView clearButton = UiHelper2.createSheetButton(toolActivity, getStringRes(R.string.ap_piano_clear), new PianoClickListener(this, (byte) 6));
        LinearLayout.LayoutParams clearParams = UiHelper2.createMarginParams(toolActivity);
        container.addView(clearButton, clearParams);
        TextView statusText = ViewFactory2.createTextView(toolActivity, 13.0f, R.color.tg_text_secondary, false);
        this.statusLabel = statusText;
        int statusPad = dp(4.0f);
        int statusPadV = dp(4.0f);
        statusText.setPadding(statusPad, 0, statusPadV, dp(4.0f));
        layout.addView(this.statusLabel);
        int timelineWidth = -1;
        TimelineView timelineView = new TimelineView(this, toolActivity);
        this.timelineView = timelineView;
        LinearLayout.LayoutParams timelineParams = new LinearLayout.LayoutParams(timelineWidth, dp(34.0f));
        timelineParams.bottomMargin = dp(8.0f);
        layout.addView(this.timelineView, timelineParams);
        KeyboardView keysView = new KeyboardView(this, toolActivity);
        this.keysView = keysView;
        int keysWidth = -1;
        float keysWeight = 1.0f;
        // Zero height with weight 1 lets the keyboard take the space left below the other rows, at
        // full width.
        LinearLayout.LayoutParams keysParams = new LinearLayout.LayoutParams(keysWidth, 0, keysWeight);
        layout.addView(this.keysView, keysParams);
        int k = visibleKeyCount();
        // 36 minus the visible keys is the highest start key that keeps the visible range within
        // 36 white keys, the same bound setStartKey applies.
        int defSK = 36 - k;
        this.startKey = PrefsUtil.getInt(this.prefs, "start", 14, defSK, 0);
        refreshUi();
    }

    @Override
    public final void onPause() {
        stopPlayback();
        // Ending a recording here also saves it, through toggleRecording.
        if (recording) {
            toggleRecording();
        }
        // Releases keyboard pointer slots 0 to 15 before the synth stops.
        for (int i = 0; i < 16; i++) {
            keysView.releasePointer(i);
        }
        synth.stop();
    }

    @Override
    public final void onResume() {
        // Restarts the synth stopped in onPause and gives the player the current range.
        synth.start();
        int start = startKey;
        int visible = visibleKeyCount();
        player.setRange(start, visible);
    }

    public final void refreshUi() {
        int i = startKey;
        // Last visible white key, capped at 35. Example: startKey 14 with 15 visible gives 28, so
        // the label reads C4–C6 (MIDI 60 to 84).
        int z = Math.min(36, visibleKeyCount() + i) - 1;
        String ret = new StringBuilder(noteName(whiteKeyToMidi(startKey))).append("\u2013").append(noteName(whiteKeyToMidi(z))).toString();
        this.rangeLabel.setText(ret);
        styleToggle(this.labelsToggle, showLabels);
        styleToggle(this.sustainToggle, sustain);
        String recordText = recording ? getStringRes(R.string.ap_piano_stop_rec) : "● " + getStringRes(R.string.ap_piano_record);
        this.recordButton.setText(recordText);
        this.recordButton.setTextColor(recording ? -1 : -1754827);
        int color = !recording
                ? getContext().getColor(R.color.tg_sheet_group)
                : -1754827;
        int scale = dp(24.0f);
        this.recordButton.setBackground(UiHelper2.createRoundedBackground(scale, color));
        String playText = playing ? getStringRes(R.string.ap_piano_stop_play) : "▶ " + getStringRes(R.string.ap_piano_play);
        this.playButton.setText(playText);

        // Play is enabled only when a melody exists and no recording is running.
        boolean canPlay = eventCount > 0 && !recording;
        this.playButton.setEnabled(canPlay);

        this.playButton.setAlpha(canPlay ? 1.0f : 0.45f);
        if (recording) {
            this.statusLabel.setText(R.string.ap_piano_recording);
            return;
        }
        int count = eventCount;
        if (count > 0) {
            // The last triple's elapsed time is the melody length: 2600 ms shows 3 seconds, and
            // anything under 1500 ms shows 1.
            int duration = melody[((count - 1) * 3)];
            Context context = getContext();
            int seconds = Math.max(1, Math.round(duration / 1000.0f));
            this.statusLabel.setText(context.getString(R.string.ap_piano_saved_melody, seconds));
            return;
        }
        this.statusLabel.setText(R.string.ap_piano_hint);
    }

    /**
     * White key 0 is MIDI 36; for example, white key 9 is 12 + 36 + 4 = 52, which is E3.
     */
    public static int whiteKeyToMidi(int whiteKey) {
        // Convert white key index to MIDI note number, mapping C..B pattern
        return (whiteKey / 7) * 12 + 36 + BLACKS[whiteKey % 7];
    }

    public final void startPlayback() {
        // Clears any current run first, removing its posted task, before the checks.
        stopPlayback();
        if (recording || eventCount == 0) {
            return;
        }
        playing = true;
        // events refers to the current melody array; a later recording replaces melody with a new
        // array.
        events = melody;
        playStart = playbackStart = SystemClock.uptimeMillis();
        playIndex = playbackIndex = 0;
        handler.post(stopPlaybackTask);
        refreshUi();
    }

    /** TaskRunner4 kind 19 ran past the last event. */
    public final void onPlaybackFinished() {
        stopPlayback();
    }

    public final void stopPlayback() {
        // Does nothing unless playing, so the calls from startPlayback and onPause have no effect
        // when idle.
        if (!playing) {
            return;
        }
        playing = false;
        // Removes the posted task so it does not run after stopping.
        handler.removeCallbacks(stopPlaybackTask);
        int i = 0;
        while (i < 128) {
            // Each key still marked pressed gets a noteOff for its keyNotes entry and is cleared.
            if (keysView.pressed[i] > 0) {
                int note = keyNotes[i];
                synth.noteOff(200.0f, note);
                keysView.pressed[i] = 0;
            }
            i++;
        }
        this.keysView.invalidate();
        refreshUi();
    }

    public final void setStartKey(int key) {
        // Clamps to the range 0 to 36 minus the visible keys; with 15 visible, 30 becomes 21.
        final int clamped = Math.max(0, Math.min(36 - visibleKeyCount(), key));
        // An unchanged start skips the preference write and the redraws.
        if (clamped == startKey) {
            return;
        }
        startKey = clamped;
        // Persisted at once, so the next construction restores this range.
        prefs.edit().putInt("start", startKey).apply();
        refreshUi();
        keysView.invalidate();
        timelineView.invalidate();
        int start = startKey;
        int visible = visibleKeyCount();
        player.setRange(start, visible);
    }

    public final void toggleRecording() {
        if (this.recording) {
            this.recording = false;
            // Only stopping writes to preferences; the previously saved melody stays until then.
            saveMelody();
        } else {
            stopPlayback();
            this.recording = true;
            this.recordStart = SystemClock.uptimeMillis();
            this.eventCount = 0;
            // Room for 32 events; recordEvent doubles it as needed.
            this.melody = new int[96];
        }
        refreshUi();
    }

    // Events are stored as triples: elapsed ms, note, velocity.
    public final void recordEvent(int note, int velocity) {
        long elapsed = SystemClock.uptimeMillis() - this.recordStart;
        int count = this.eventCount;
        // Up to 3000 events and 120000 ms after the start; the first event past either limit is
        // dropped and ends the recording, which saves it.
        if (count < 3000 && elapsed <= 120000) {
            int[] iArr = this.melody;
            if ((count * 3) + 3 > iArr.length) {
                this.melody = Arrays.copyOf(iArr, iArr.length * 2);
            }
            int base = this.eventCount * 3;
            this.melody[base] = (int) elapsed;
            this.melody[base + 1] = note;
            this.melody[base + 2] = velocity;
            this.eventCount++;
            // Only the first event triggers a refresh; while recording, refreshUi shows nothing
            // that depends on the count.
            if (this.eventCount == 1) {
                refreshUi();
            }
            return;
        }
        toggleRecording();
    }

    public final void saveMelody() {
        JSONArray arr = new JSONArray();
        int i = 0;
        // Writes only eventCount * 3 values, dropping spare capacity.
        while (i < this.eventCount * 3) {
            arr.put(this.melody[i]);
            i++;
        }
        this.prefs.edit().putString("melody", arr.toString()).apply();
    }

    public static String noteName(int i) {
        // The octave is i / 12 - 1, so MIDI 60 is C4 and 61 is C♯4.
        return NOTE_NAMES_SHARP[i % 12] + ((i / 12) - 1);
    }

    public final int visibleKeyCount() {
        // Portrait shows 14 keys, a width of at least 1000 dp shows 22, and anything else shows
        // 15.
        if (getLayoutColumns() > 1) {
            return 14;
        }
        if (getResources().getConfiguration().screenWidthDp >= 1000) {
            return 22;
        }
        return 15;
    }

    public final int getLayoutColumns() {
        int columns = 1;
        Configuration config = getResources().getConfiguration();
        // Returns 2 only when height exceeds width; a square screen counts as one column.
        if (config.screenHeightDp > config.screenWidthDp) {
            return 2;
        }
        return columns;
    }

    public final String getStringRes(int id) {
        return getContext().getString(id);
    }

    public final void styleToggle(TextView view, boolean on) {
        Context ctx = getContext();
        int resId;
        // On uses accent-colored text and background; off uses the primary text color on the
        // sheet-group background.
        if (on) {
            resId = R.color.tg_on_accent;
        } else {
            resId = R.color.tg_text_primary;
        }
        view.setTextColor(ctx.getColor(resId));
        int viewR;
        if (on) {
            viewR = R.color.tg_accent;
        } else {
            viewR = R.color.tg_sheet_group;
        }
        int color = ctx.getColor(viewR);
        int radius = dp(20.0f);
        view.setBackground(UiHelper2.createRoundedBackground(radius, color));
    }
}
