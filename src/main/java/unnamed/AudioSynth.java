package unnamed;

import android.media.AudioTrack;

/**
 * The metronome's click source. TaskDispatcher's default branch plays the click loop on its own
 * thread while running is set, reading tempo and bar settings again at every step, and reports
 * each step here so the ring of the last 64 steps (start frame, beat, step) tells which one is
 * being heard.
 */
public final class AudioSynth {
    public volatile boolean running;
    public volatile AudioTrack track;
    public volatile int sampleRate;
    public volatile int bpm = 120;
    public volatile int beatsPerBar = 4;
    public volatile int stepsPerBeat = 1;
    public volatile boolean melodic;
    public volatile boolean alternate;
    public final long[] framePositions = new long[64];
    public final int[] beats = new int[64];
    public final int[] steps = new int[64];
    public long writeCount;

    /** Records a step that starts sounding at the given frame, in slot writeCount % 64. */
    public final void playNote(int beat, int step, long framePosition) {
        synchronized (this.framePositions) {
            int slot = (int) (this.writeCount % 64);
            this.framePositions[slot] = framePosition;
            this.beats[slot] = beat;
            this.steps[slot] = step;
            this.writeCount++;
        }
    }

    /**
     * A 30 ms click: a sine of the given frequency at the given loudness (0..1 of full scale),
     * fading out exponentially so it ends near silence.
     */
    public static short[] generateTone(double frequency, double amplitude, int sampleRate) {
        int count = Math.max(1, sampleRate * 30 / 1000);
        short[] samples = new short[count];
        for (int i = 0; i < count; i++) {
            double envelope = Math.exp(-5.0d * i / count);
            samples[i] = (short) (Math.sin(2.0d * Math.PI * frequency * i / sampleRate) * amplitude * envelope * Short.MAX_VALUE);
        }
        return samples;
    }
}
