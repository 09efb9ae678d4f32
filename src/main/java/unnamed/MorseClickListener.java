/*
 * Turns the morse tool's buttons into edits of its buffers and into playback. Playback first
 * parses the morse input into a timeline of on/off lengths. play then schedules torch and screen
 * changes on the tool's main handler and renders the tone into PCM, which its own thread streams.
 * Finally it posts the tool's playbackRunnable after the end. The buffers, the playing flag, the
 * handler and tonePlayer all live on the MorseTool.
 */
package unnamed;

import android.graphics.Color;
import android.hardware.camera2.CameraAccessException;
import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.view.View;

import com.real.launcher.wp.ten.R;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The morse tool's buttons. 0 plays the code (or stops playing) as a 700 Hz tone, torch flashes
 * and/or a white screen, as checked; 1 space, 2 backspace, 3 clear and 4 "use as text" act on
 * the keyed text; 5 is a tap on the playback screen, which stops it.
 */
public final class MorseClickListener implements View.OnClickListener {
    /**
     * The tone's sample rate in Hz, used both to render the PCM and to configure the track.
     */
    public static final int TONE_RATE = 22050;
    public final MorseTool tool;
    public final byte kind;

    public MorseClickListener(MorseTool tool, byte kind) {
        this.tool = tool;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        MorseTool tool = this.tool;
        switch (kind) {
            case 0:
                // One button both starts and stops playback, chosen by the tool's playing flag.
                if (tool.playing) tool.stopPlayback();
                else play();
                return;
            case 1:
                // Any letter still being keyed is committed before the space, so the space follows
                // it.
                tool.commitLetter();
                tool.textBuffer.append(' ');
                tool.refreshDisplays();
                return;
            case 2:
                // Backspace first removes the last dot or dash of the letter still being keyed;
                // only when that is empty does it delete a decoded character.
                if (tool.morseBuffer.length() > 0) tool.morseBuffer.setLength(tool.morseBuffer.length() - 1);
                else if (tool.textBuffer.length() > 0) tool.textBuffer.setLength(tool.textBuffer.length() - 1);
                tool.refreshDisplays();
                return;
            case 3:
                // Pending letter and word commits are cancelled, so nothing reappears in the
                // buffers after clearing.
                tool.mainHandler.removeCallbacks(tool.letterRunnable);
                tool.mainHandler.removeCallbacks(tool.wordRunnable);
                tool.morseBuffer.setLength(0);
                tool.textBuffer.setLength(0);
                tool.refreshDisplays();
                return;
            case 4:
                tool.commitLetter();
                // The pending letter is committed first, and surrounding spaces are trimmed before
                // the text is handed over.
                tool.textInput.setText(tool.textBuffer.toString().trim());
                return;
            default:
                tool.stopPlayback();
                return;
        }
    }

    /**
     * The code as on/off lengths in dots: a dot is on 1, a dash on 3; 1 off between signals,
     * 3 between letters, 7 between words. Positive = on, negative = off.
     */
    public static ArrayList<Integer> timeline(String code) {
        ArrayList<Integer> steps = new ArrayList<>();
        // Variant dot and dash characters are folded into '.' and '-'. Words are split on '/' or
        // on three or more spaces, letters on any whitespace, and other characters are skipped.
        String normal = code.replaceAll("[\u00b7\u2022]", ".").replaceAll("[_\u2212\u2013\u2014]", "-");
        for (String word : normal.trim().split("\\s*/\\s*|\\s{3,}")) {
            if (word.isEmpty()) continue;
            // Example: ".- / -" gives {1, -1, 3, -7, 3}: a dot, a gap, a dash, a word gap and a
            // dash.
            if (!steps.isEmpty()) steps.add(-7);
            boolean firstLetter = true;
            for (String letter : word.trim().split("\\s+")) {
                if (letter.isEmpty()) continue;
                if (!firstLetter) steps.add(-3);
                firstLetter = false;
                for (int i = 0; i < letter.length(); i++) {
                    char c = letter.charAt(i);
                    if (c != '.' && c != '-') continue;
                    if (i > 0) steps.add(-1);
                    steps.add(c == '.' ? 1 : 3);
                }
            }
        }
        return steps;
    }

    public final void play() {
        MorseTool tool = this.tool;
        ArrayList<Integer> steps = timeline(tool.morseInput.getText().toString());
        // Input without any dot or dash does nothing, leaving current playback running.
        if (steps.isEmpty()) return;
        tool.stopPlayback();
        // The dot length in milliseconds: 20 wpm gives 60 ms.
        long dot = 1200L / tool.wpm;
        tool.playing = true;
        tool.playButton.setText(R.string.tl_morse_stop);
        tool.setKeepScreenOn(true);
        // The torch is used only when a torch camera id was found.
        boolean torch = tool.torchBox.isChecked() && tool.torchCameraId != null;
        boolean screen = tool.screenBox.isChecked();
        if (screen) tool.screenOverlay.setVisibility(View.VISIBLE);
        if (tool.soundBox.isChecked()) playTone(steps, dot);
        // Torch and screen steps are posted with the tool as token, so stopPlayback drops them.
        long start = SystemClock.uptimeMillis() + 50;
        // Each step is posted at its cumulative offset from a start 50 ms ahead. With a 60 ms dot,
        // {1, -1, 3} switches on at 0, off at 60 and on at 120, and the final off lands at 300.
        long at = 0;
        for (int step : steps) {
            boolean on = step > 0;
            if (torch || screen) {
                tool.mainHandler.postAtTime(() -> signal(on, torch, screen), tool, start + at);
            }
            at += Math.abs(step) * dot;
        }
        if (torch || screen) tool.mainHandler.postAtTime(() -> signal(false, torch, screen), tool, start + at);
        // playbackRunnable is posted one dot after the last step ends.
        tool.mainHandler.postAtTime(tool.playbackRunnable, start + at + dot);
    }

    public final void signal(boolean on, boolean torch, boolean screen) {
        MorseTool tool = this.tool;
        if (torch) {
            try {
                // torchOn changes only when setting the torch succeeds; a failure leaves it and
                // the torch as they were.
                tool.cameraManager.setTorchMode(tool.torchCameraId, on);
                tool.torchOn = on;
            } catch (CameraAccessException | RuntimeException ignored) {
            }
        }
        if (screen) tool.screenOverlay.setBackgroundColor(on ? Color.WHITE : Color.BLACK);
    }

    /**
     * The whole message is rendered as 16-bit PCM (with 5 ms fades against clicks) and streamed
     * by a thread that stops as soon as the running flag (tonePlayer.first) is cleared. The
     * track (tonePlayer.second) is kept for the next play and released on pause.
     */
    public final void playTone(ArrayList<Integer> steps, long dot) {
        ModelEvent player = tool.tonePlayer;
        // A 60 ms dot is 1323 samples; ramp is 110 samples, which is 5 ms.
        int dotSamples = (int) (TONE_RATE * dot / 1000);
        int total = 0;
        for (int step : steps) total += Math.abs(step) * dotSamples;
        short[] pcm = new short[total];
        int ramp = TONE_RATE / 200;
        int position = 0;
        for (int step : steps) {
            int length = Math.abs(step) * dotSamples;
            if (step > 0) {
                for (int i = 0; i < length; i++) {
                    // The envelope rises linearly over the first ramp samples of each tone and
                    // falls over the last; off steps stay zero, which gives silence.
                    double envelope = Math.min(1.0, Math.min(i, length - 1 - i) / (double) ramp);
                    // The amplitude is 12000 out of the 16-bit range, and the sine phase restarts
                    // at every tone.
                    pcm[position + i] = (short) (Math.sin(2 * Math.PI * 700 * i / TONE_RATE) * 12000 * envelope);
                }
            }
            position += length;
        }
        AudioTrack track = (AudioTrack) player.second;
        // The track is built once in streaming mode, with a buffer of at least 4096 bytes, and
        // reused on later plays.
        if (track == null) {
            track = new AudioTrack.Builder()
                .setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA).build())
                .setAudioFormat(new AudioFormat.Builder().setSampleRate(TONE_RATE)
                    .setEncoding(AudioFormat.ENCODING_PCM_16BIT).setChannelMask(AudioFormat.CHANNEL_OUT_MONO).build())
                .setTransferMode(AudioTrack.MODE_STREAM)
                .setBufferSizeInBytes(Math.max(AudioTrack.getMinBufferSize(TONE_RATE, AudioFormat.CHANNEL_OUT_MONO,
                    AudioFormat.ENCODING_PCM_16BIT), 4096))
                .build();
            player.second = track;
        }
        // Each play gets a fresh flag, so clearing an older play's flag stops only that play's
        // thread.
        AtomicBoolean running = new AtomicBoolean(true);
        player.first = running;
        AudioTrack out = track;
        new Thread(() -> {
            try {
                out.play();
                int chunk = 1024;
                // The flag is checked between 1024-sample chunks, about 46 ms at 22050 Hz, so a
                // stop takes effect within one chunk.
                for (int offset = 0; offset < pcm.length && running.get(); offset += chunk) {
                    out.write(pcm, offset, Math.min(chunk, pcm.length - offset));
                }
                // Pause and flush drop any audio still queued, which leaves the track ready for
                // the next play.
                out.pause();
                out.flush();
            } catch (IllegalStateException ignored) {
                // Released by onPause while writing.
            }
        }, "MorseTone").start();
    }
}
