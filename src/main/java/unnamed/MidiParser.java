package unnamed;

/**
 * The piano tool's synth (PianoRecorderView): a tone per MIDI key, built once and played on its
 * ParticleEmitter mixer; noteOff fades a playing stream out over the given milliseconds.
 */
public final class MidiParser {
    public final ParticleEmitter engine = new ParticleEmitter();
    public final short[][] sounds = new short[128][];

    public void start() {
        engine.start();
    }

    public void stop() {
        engine.stop();
    }

    public void noteOff(float fadeMs, int streamId) {
        engine.release(fadeMs, streamId);
    }

    // MIDI 69 is A4 at 440 Hz; each key is a semitone.
    public short[] soundFor(int key) {
        if (sounds[key] == null) {
            double freq = 440.0 * Math.pow(2.0, (key - 69) / 12.0);
            sounds[key] = ParticleEmitter.buildChord(engine.sampleRate, new double[]{freq}, 1.5, 0.6);
        }
        return sounds[key];
    }
}
