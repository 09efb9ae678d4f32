package unnamed;

import android.media.MediaRecorder;
import android.os.SystemClock;

/**
 * The running recording of the voice recorder: its MediaRecorder, a ring of 160 input levels
 * (levelIndex is the next slot; position, what the waveform reads, follows it on each tick) and
 * the recorded time, which stops while paused.
 */
public final class AmplitudeSampler {
    public final MediaRecorder recorder;
    public final float[] levels = new float[160];
    public int levelIndex;
    public int position;
    public boolean paused;
    public long startedAt = SystemClock.elapsedRealtime();
    public long pausedAt;
    public long pausedTotal;

    public AmplitudeSampler(MediaRecorder recorder) {
        this.recorder = recorder;
    }

    public final void setPaused(boolean paused) {
        if (paused == this.paused) {
            return;
        }
        this.paused = paused;
        if (paused) {
            pausedAt = SystemClock.elapsedRealtime();
            recorder.pause();
        } else {
            pausedTotal += SystemClock.elapsedRealtime() - pausedAt;
            recorder.resume();
        }
    }

    public final long elapsedMillis() {
        position = levelIndex;
        return (paused ? pausedAt : SystemClock.elapsedRealtime()) - startedAt - pausedTotal;
    }
}
