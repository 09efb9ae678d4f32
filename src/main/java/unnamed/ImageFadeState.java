package unnamed;

import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioTrack;
import android.widget.ImageView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Two small state holders under one name. With an ImageView: the intro's wallpaper gloss that
 * GlossLoader fades in unless the intro went away (cancelled). Kind 2: the tools' beeper, which
 * plays short sine tones one after another on its own thread while enabled.
 */
public final class ImageFadeState {
    public static final int SAMPLE_RATE = 44100;
    public final byte kind;
    public final ImageView view;
    public final ExecutorService executor;
    public volatile boolean cancelled;
    public volatile boolean enabled = true;

    public ImageFadeState(ImageView imageView) {
        this.kind = 0;
        this.view = imageView;
        this.executor = null;
    }

    public ImageFadeState(byte b) {
        this.kind = b;
        this.view = null;
        this.executor = Executors.newSingleThreadExecutor();
    }

    /** The color rgb with the given alpha (0..1), e.g. 0.5f and 0xFFFFFF give 0x80FFFFFF. */
    public static int colorWithAlpha(float alpha, int rgb) {
        return (Math.round(Math.max(0f, Math.min(1f, alpha)) * 255f) << 24) | (rgb & 0xFFFFFF);
    }

    public final void beep(int frequency, int durationMs) {
        playTone(frequency, durationMs);
    }

    public final void animateTo(int frequency, int durationMs) {
        playTone(frequency, durationMs);
    }

    public final void start(int frequency, int durationMs) {
        playTone(frequency, durationMs);
    }

    public final void playTone(int frequency, int durationMs) {
        if (!enabled || executor.isShutdown()) {
            return;
        }
        executor.execute(() -> {
            int count = SAMPLE_RATE * durationMs / 1000;
            short[] samples = new short[count];
            // 10 ms ramps at both ends keep the tone from clicking.
            int ramp = Math.max(1, Math.min(count / 2, SAMPLE_RATE / 100));
            for (int i = 0; i < count; i++) {
                double envelope = Math.min(1.0, Math.min(i, count - 1 - i) / (double) ramp);
                samples[i] = (short) (Math.sin(2 * Math.PI * frequency * i / SAMPLE_RATE) * envelope * 0.6 * Short.MAX_VALUE);
            }
            AudioTrack track = new AudioTrack.Builder()
                    .setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_ASSISTANCE_SONIFICATION)
                            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build())
                    .setAudioFormat(new AudioFormat.Builder().setSampleRate(SAMPLE_RATE)
                            .setEncoding(AudioFormat.ENCODING_PCM_16BIT).setChannelMask(AudioFormat.CHANNEL_OUT_MONO).build())
                    .setTransferMode(AudioTrack.MODE_STATIC)
                    .setBufferSizeInBytes(count * 2)
                    .build();
            try {
                track.write(samples, 0, count);
                track.play();
                Thread.sleep(durationMs + 30L);
            } catch (Exception e) {
                // Interrupted by shutdownNow: the tone stops with the tool.
            } finally {
                track.release();
            }
        });
    }
}
