package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

/**
 * Records the microphone (44.1 kHz, mono, 16 bit) on its own thread and hands every full buffer
 * of size samples to the listener, on that thread. The tools stop it by clearing listener and
 * interrupting thread; the record is released when the thread ends.
 */
public final class AudioCapture {
    public static final int SAMPLE_RATE = 44100;
    public final int size;
    public final AtomicReference<Consumer<short[]>> listener = new AtomicReference<>();
    public Thread thread;

    public AudioCapture(int size) {
        this.size = size;
    }

    /**
     * The caller has checked RECORD_AUDIO. A start while a thread runs only swaps the listener.
     */
    @SuppressLint("MissingPermission")
    public final void start(Context context, Consumer<short[]> callback) {
        listener.set(callback);
        if (thread != null) return;
        thread = new Thread(() -> {
            int minBuffer = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT);
            AudioRecord record;
            try {
                record = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, Math.max(minBuffer, size * 2));
                if (record.getState() != AudioRecord.STATE_INITIALIZED) {
                    record.release();
                    return;
                }
                record.startRecording();
            } catch (RuntimeException ex) {
                return;
            }
            short[] buffer = new short[size];
            int filled = 0;
            try {
                while (!Thread.currentThread().isInterrupted()) {
                    int read = record.read(buffer, filled, size - filled);
                    if (read < 0) break;
                    filled += read;
                    if (filled < size) continue;
                    filled = 0;
                    Consumer<short[]> current = listener.get();
                    if (current == null) break;
                    current.accept(buffer.clone());
                }
            } finally {
                try {
                    record.stop();
                } catch (RuntimeException ignored) {
                }
                record.release();
            }
        }, "AudioCapture");
        thread.start();
    }
}
