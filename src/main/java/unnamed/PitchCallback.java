package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.real.launcher.wp.ten.R;

import java.util.Arrays;
import java.util.Locale;
import java.util.function.Consumer;

/**
 * Kind 15: the tuner's capture listener. Each buffer's pitch (on the capture thread) is shown on
 * the main thread: the median of the last five readings against the A4 reference gives the
 * note, octave and cents, or, for an instrument, the nearest string and how far off it is.
 * After a second and a half without a pitch the display resets.
 */
public final class PitchCallback implements Consumer<short[]> {
    public final byte kind;
    public final TunerTool tuner;
    public final PitchDetector detector;
    public final boolean flag;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public PitchCallback(byte kind, TunerTool tuner, PitchDetector detector, boolean flag) {
        this.kind = kind;
        this.tuner = tuner;
        this.detector = detector;
        this.flag = flag;
    }

    @Override
    public final void accept(short[] samples) {
        float hz = detector.detect(samples, AudioCapture.SAMPLE_RATE);
        mainHandler.post(() -> show(hz));
    }

    public final void show(float hz) {
        TunerTool tuner = this.tuner;
        long now = System.currentTimeMillis();
        if (hz <= 0) {
            if (tuner.sampleCount > 0 && now - tuner.lastTime > 1500) {
                tuner.sampleCount = 0;
                tuner.resetDisplay();
            }
            return;
        }
        tuner.lastTime = now;
        tuner.levels[tuner.sampleCount % tuner.levels.length] = hz;
        tuner.sampleCount++;
        float[] recent = Arrays.copyOf(tuner.levels, Math.min(tuner.sampleCount, tuner.levels.length));
        Arrays.sort(recent);
        float pitch = recent[recent.length / 2];
        double midi = 69 + 12 * Math.log(pitch / tuner.referenceHz) / Math.log(2);
        int note = (int) Math.round(midi);
        int[] strings = TunerTool.TUNING_MIDI_NOTES[tuner.mode];
        int target = -1;
        if (strings.length > 0) {
            // A picked string is the target; otherwise the nearest one.
            target = tuner.selectedString;
            for (int i = 0; target < 0 && i < strings.length; i++) {
                int best = 0;
                for (int j = 1; j < strings.length; j++) {
                    if (Math.abs(strings[j] - midi) < Math.abs(strings[best] - midi)) best = j;
                }
                target = best;
            }
            note = strings[target];
        }
        float cents = (float) ((midi - note) * 100);
        tuner.noteText.setText(TunerTool.NOTE_NAMES[(note % 12 + 12) % 12]);
        tuner.octaveText.setText(String.valueOf(Math.floorDiv(note, 12) - 1));
        tuner.statusText.setText(String.format(Locale.getDefault(), "%.1f Hz", pitch));
        tuner.centsText.setText(String.format(Locale.getDefault(), "%+.0f \u00a2", cents));
        boolean inTune = Math.abs(cents) <= 5;
        tuner.hintText.setText(inTune ? R.string.tl_tuner_in_tune : cents < 0 ? R.string.tl_tuner_tune_up : R.string.tl_tuner_tune_down);
        tuner.gaugeView.cents = cents;
        tuner.gaugeView.inTune = inTune;
        tuner.gaugeView.invalidate();
        tuner.updateStringButtons(target);
    }
}
