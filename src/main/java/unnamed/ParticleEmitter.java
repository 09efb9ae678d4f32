/*
 * Plays short generated clips through one streaming mono 16-bit AudioTrack. start opens the track
 * at the device's native rate and runs a thread that sums every playing voice into a block, clamps
 * it, hands it to callback and writes it. play and release add and fade voices under the voices
 * lock, which the mixer also holds. stop ends the loop, joins the thread, frees the track and
 * drops all voices. The static builders make sine clips for a given rate.
 */
package unnamed;

import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import java.util.ArrayList;
import java.util.function.Consumer;

/**
 * Small sound engine of the tool screens (quizzes, drums, tracing): one streaming mono AudioTrack
 * fed by a thread that mixes the playing clips. Clips are 16-bit samples built at sampleRate.
 */
public final class ParticleEmitter {

    /** Output rate; set by start(), clips are built at it. */
    public int sampleRate = 44100;
    /** Gets every mixed block before it is written. */
    public Consumer<short[]> callback;

    /**
     * Shared by play, release and the mixing thread, so every access locks the list itself.
     */
    private final ArrayList<Voice> voices = new ArrayList<>();
    private int nextId = 1;
    /**
     * Read by the mixing thread without a lock. Clearing it ends the loop after the block in
     * progress.
     */
    private volatile boolean running;
    private Thread thread;
    private AudioTrack track;

    private static final class Voice {
        final int id;
        final short[] samples;
        final float volume;
        int pos;
        /**
         * A value of -1 means the clip is not fading. Otherwise it counts the fade samples left,
         * and the clip ends when it reaches 0.
         */
        int fadeLeft = -1;
        int fadeLength;

        Voice(int id, short[] samples, float volume) {
            this.id = id;
            this.samples = samples;
            this.volume = volume;
        }
    }

    public final synchronized void start() {
        if (running) return;
        // sampleRate changes here, so clips built before start use the 44100 default.
        sampleRate = AudioTrack.getNativeOutputSampleRate(AudioManager.STREAM_MUSIC);
        // Each mixing block holds about 10 ms of samples, at least 256. For example, 48000 Hz
        // gives 480.
        final int block = Math.max(256, sampleRate / 100);
        // The buffer holds at least two blocks of 2-byte samples: 480 samples need 1920 bytes.
        int bufferBytes = Math.max(AudioTrack.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT), block * 4);
        track = new AudioTrack.Builder()
                .setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME)
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build())
                .setAudioFormat(new AudioFormat.Builder().setSampleRate(sampleRate)
                        .setEncoding(AudioFormat.ENCODING_PCM_16BIT).setChannelMask(AudioFormat.CHANNEL_OUT_MONO).build())
                .setBufferSizeInBytes(bufferBytes)
                .setTransferMode(AudioTrack.MODE_STREAM)
                .build();
        track.play();
        running = true;
        // The thread keeps its own reference because stop clears the field.
        final AudioTrack out = track;
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                short[] buffer = new short[block];
                float[] mix = new float[block];
                while (running) {
                    mixInto(mix);
                    for (int i = 0; i < block; i++) {
                        // Clamping the float sum makes loud overlapping clips saturate instead of
                        // wrapping in the short cast.
                        buffer[i] = (short) Math.max(-32768, Math.min(32767, mix[i]));
                    }
                    if (callback != null) callback.accept(buffer);
                    // In stream mode this write blocks until there is room, which paces the loop
                    // to playback.
                    out.write(buffer, 0, block);
                }
            }
        });
        thread.start();
    }

    public final void stop() {
        Thread t;
        AudioTrack out;
        // The fields are swapped out under the lock. The join and release follow, once the thread
        // has written its last block.
        synchronized (this) {
            if (!running) return;
            running = false;
            t = thread;
            out = track;
            thread = null;
            track = null;
        }
        try {
            t.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        // Stopping only after the join means no write can reach a released track.
        out.stop();
        out.release();
        synchronized (voices) {
            voices.clear();
        }
    }

    /** Starts a clip; the id lets release fade it out. loop is 0 everywhere (play once). */
    public final int play(short[] samples, float volume, int loop) {
        synchronized (voices) {
            int id = nextId++;
            voices.add(new Voice(id, samples, volume));
            return id;
        }
    }

    /** Fades the clip of this id out over fadeMs milliseconds. */
    public final void release(float fadeMs, int id) {
        synchronized (voices) {
            for (Voice voice : voices) {
                // Only a clip's first release counts. For example, fadeMs 50 at 48000 Hz gives a
                // 2400-sample fade.
                if (voice.id == id && voice.fadeLeft < 0) {
                    voice.fadeLength = Math.max(1, (int) (fadeMs * sampleRate / 1000f));
                    voice.fadeLeft = voice.fadeLength;
                }
            }
        }
    }

    private void mixInto(float[] mix) {
        java.util.Arrays.fill(mix, 0f);
        synchronized (voices) {
            // The loop walks backward so that removing a finished voice by index skips no other
            // voice.
            for (int v = voices.size() - 1; v >= 0; v--) {
                Voice voice = voices.get(v);
                for (int i = 0; i < mix.length && voice.pos < voice.samples.length; i++) {
                    float gain = voice.volume;
                    if (voice.fadeLeft >= 0) {
                        // A fade that has run out ends the clip by moving it to its end.
                        if (voice.fadeLeft == 0) {
                            voice.pos = voice.samples.length;
                            break;
                        }
                        // The gain falls linearly from full volume over fadeLength samples.
                        gain *= (float) voice.fadeLeft / voice.fadeLength;
                        voice.fadeLeft--;
                    }
                    mix[i] += voice.samples[voice.pos++] * gain;
                }
                if (voice.pos >= voice.samples.length) voices.remove(v);
            }
        }
    }

    /** The notes one after another, each noteSeconds long with a short attack and a decay. */
    public static short[] buildChord(int rate, double[] freqs, double noteSeconds, double volume) {
        int noteLength = (int) (noteSeconds * rate);
        short[] out = new short[noteLength * freqs.length];
        // The attack lasts 5 ms (rate / 200), at least one sample. At 44100 Hz it is 220 samples.
        int attack = Math.max(1, rate / 200);
        for (int n = 0; n < freqs.length; n++) {
            for (int i = 0; i < noteLength; i++) {
                // The sample rises over the attack, then decays linearly to zero at the note's
                // end.
                double env = Math.min(1.0, (double) i / attack) * (1.0 - (double) i / noteLength);
                double s = Math.sin(2 * Math.PI * freqs[n] * i / rate) * env * volume;
                out[n * noteLength + i] = (short) (s * 32767);
            }
        }
        return out;
    }

    /** A tone gliding from fromHz to toHz over seconds, fading out over its last fadeSeconds. */
    public static short[] buildSweep(int rate, int fromHz, int toHz, double seconds, double fadeSeconds, double volume) {
        int length = (int) (seconds * rate);
        int fade = Math.max(1, (int) (fadeSeconds * rate));
        short[] out = new short[length];
        double phase = 0;
        for (int i = 0; i < length; i++) {
            double freq = fromHz + (toHz - fromHz) * (double) i / length;
            // The phase accumulates step by step so the changing frequency glides without jumps.
            phase += 2 * Math.PI * freq / rate;
            // The envelope stays at 1 until the last fade samples, then falls linearly toward 0.
            double env = Math.min(1.0, (double) (length - i) / fade);
            out[i] = (short) (Math.sin(phase) * env * volume * 32767);
        }
        return out;
    }
}
