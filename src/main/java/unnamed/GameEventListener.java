/*
 * Turns game events into short sound effects played through one SoundPool. The constructor reads
 * the sound switch, builds the pool and starts a background loader. play picks one of the effect's
 * loaded sounds from soundIds by the effect's ordinal and stays silent until that effect has ids.
 * synthesizeWav makes an effect's samples, and writeWavFile stores them as a 16-bit mono WAV at
 * SAMPLE_RATE using the little-endian put helpers.
 */
package unnamed;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Random;

/**
 * Plays the games' sound effects from a SoundPool. The sounds are synthesized into WAV files in
 * the cache folder and loaded in the background (MultiTaskRunnable kind 17), the board's
 * effects first.
 */
public final class GameEventListener {
    public static final int SAMPLE_RATE = 22050;

    public final Context context;
    public final FeedbackEffect[] requiredEffects;
    public final SoundPool soundPool;
    /**
     * Holds one row per FeedbackEffect, indexed by ordinal. A row stays null until its sounds are
     * loaded, and play picks at random among a row's ids.
     */
    public final int[][] soundIds = new int[FeedbackEffect.values().length][];
    public final Random random = new Random();
    public boolean released;
    public boolean soundOn;

    public GameEventListener(Context context, FeedbackEffect[] requiredEffects) {
        // Keeping the application context means the listener does not hold on to the Activity it
        // was created from.
        this.context = context.getApplicationContext();
        this.requiredEffects = requiredEffects;
        this.soundPool = new SoundPool.Builder().setMaxStreams(6).setAudioAttributes(new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_GAME).setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build()).build();
        // Read once here, and on when the setting was never stored.
        this.soundOn = context.getSharedPreferences("games_settings", Context.MODE_PRIVATE).getBoolean("sound", true);
        new Thread(new MultiTaskRunnable(this, new File(context.getCacheDir(), "game_sounds"), (byte) 17)).start();
    }

    /** No sound resources ship with the app: every effect is synthesized. */
    public static int[] resIdsFor(FeedbackEffect effect) {
        return null;
    }

    public synchronized void play(FeedbackEffect effect, float volume, float pitch) {
        int[] ids = soundIds[effect.ordinal()];
        if (released || !soundOn || ids == null) return;
        // The rate is clamped to 0.5–2, the range SoundPool accepts; the sound plays at priority 1
        // with no loop.
        soundPool.play(ids[random.nextInt(ids.length)], volume, volume, 1, 0, Math.max(0.5f, Math.min(2f, pitch)));
    }

    public void play(FeedbackEffect effect) {
        play(effect, 1f, 1f);
    }

    public void onFeedbackEffect(FeedbackEffect effect, float volume, float pitch) {
        play(effect, volume, pitch);
    }

    /** 16-bit mono PCM: a sliding sine mixed with noise under a fast attack and decay. */
    public static short[] synthesizeWav(FeedbackEffect effect) {
        // The sample count comes from the duration: a 100 ms effect gives 22050 * 100 / 1000 =
        // 2205 samples.
        int n = SAMPLE_RATE * effect.durationMs / 1000;
        short[] samples = new short[n];
        // Seeded by the ordinal, so each effect's noise comes out the same on every call.
        Random noise = new Random(effect.ordinal());
        double phase = 0;
        for (int i = 0; i < n; i++) {
            double t = (double) i / n;
            // The frequency slides linearly over the sound: at t = 0.5 with slide 1 it is 1.5
            // times the base. Accumulating the phase rather than computing it from the time keeps
            // the wave continuous while the frequency moves.
            double freq = effect.frequency * (1.0 + effect.slide * t);
            phase += 2 * Math.PI * freq / SAMPLE_RATE;
            double value = (1 - effect.noise) * Math.sin(phase) + effect.noise * (noise.nextDouble() * 2 - 1);
            // A linear attack over the first 4 ms (about 88 samples) is followed by a squared fade
            // to zero at the end. At i = 44 the attack factor is about 0.5.
            double envelope = Math.min(1.0, i / (SAMPLE_RATE * 0.004)) * Math.pow(1 - t, 2);
            // The 0.6 factor leaves headroom below full scale.
            samples[i] = (short) (value * envelope * 0.6 * Short.MAX_VALUE);
        }
        return samples;
    }

    public static void writeWavFile(File out, short[] samples) throws IOException {
        int dataSize = samples.length * 2;
        // A 44-byte RIFF header is followed by two bytes per sample.
        byte[] bytes = new byte[44 + dataSize];
        putAscii(bytes, 0, "RIFF");
        // The RIFF chunk size counts everything after these first 8 bytes.
        putInt(bytes, 4, 36 + dataSize);
        putAscii(bytes, 8, "WAVEfmt ");
        // The fmt chunk is 16 bytes: format 1 (PCM), 1 channel, the sample rate, a byte rate of
        // rate × 2 for mono 16-bit frames, block align 2, and 16 bits per sample.
        putInt(bytes, 16, 16);
        putShort(bytes, 20, 1);
        putShort(bytes, 22, 1);
        putInt(bytes, 24, SAMPLE_RATE);
        putInt(bytes, 28, SAMPLE_RATE * 2);
        putShort(bytes, 32, 2);
        putShort(bytes, 34, 16);
        putAscii(bytes, 36, "data");
        putInt(bytes, 40, dataSize);
        for (int i = 0; i < samples.length; i++) putShort(bytes, 44 + i * 2, samples[i]);
        try (FileOutputStream stream = new FileOutputStream(out)) {
            stream.write(bytes);
        }
    }

    private static void putAscii(byte[] b, int at, String s) {
        for (int i = 0; i < s.length(); i++) b[at + i] = (byte) s.charAt(i);
    }

    /**
     * Little-endian: the low 16 bits go first, then the high 16 bits.
     */
    private static void putInt(byte[] b, int at, int v) {
        putShort(b, at, v);
        putShort(b, at + 2, v >> 16);
    }

    private static void putShort(byte[] b, int at, int v) {
        // The low byte goes first; the byte casts drop the higher bits.
        b[at] = (byte) v;
        b[at + 1] = (byte) (v >> 8);
    }
}
