/*
 * Runs the voice recorder screen: a vertical column of time text, waveform, record button, seek
 * bar, position text and the recording list. toggleRecording starts or stops one MediaRecorder and
 * keeps it in the static sampler, with its target in the static recordingFile. A recording's
 * length is written to the preferences only when it is stopped. play and reset own the MediaPlayer
 * together with currentFile. refresh rebuilds the list from the directory after every change, and
 * rename moves a file together with its stored length.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.calroro.w10launcher.tools.ToolActivity;
import com.real.launcher.wp.ten.R;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

/**
 * The voice recorder tool: records .m4a files into files/recordings (each file's length kept under
 * "len:" + name), shows the live waveform and time (TaskRunner4 kind 24 ticks every 50 ms) and
 * lists the recordings: a tap plays one, a long press offers share, rename and delete.
 */
public final class VoiceRecorderScreen extends LinearLayout {
    /**
     * Non-null exactly while a recording runs; toggleRecording treats it as the
     * recording-in-progress flag.
     */
    public static AmplitudeSampler sampler;

    /**
     * Bound to the main looper, so the ticker posted in the constructor runs on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final SharedPreferences prefs;
    public final File dir;
    public final TextView timeText;
    public final PaintedView waveformView;
    public final Button recordButton;
    public final SeekBar progressBar;
    public final TextView positionText;
    public final LinearLayout list;
    /**
     * Set together with currentFile by play and cleared with it by reset; null when nothing is
     * playing.
     */
    public MediaPlayer player;
    public File currentFile;
    /** The file the running recording goes to; static like sampler, so a recreated screen stops it. */
    public static File recordingFile;

    public VoiceRecorderScreen(ToolActivity activity) {
        super(activity);
        setOrientation(VERTICAL);
        // Mode 0 is Context.MODE_PRIVATE.
        prefs = activity.getSharedPreferences("voice_recorder", 0);
        dir = new File(activity.getFilesDir(), "recordings");
        // If the directory cannot be made, listFiles returns null and refresh leaves the list
        // empty.
        dir.mkdirs();
        timeText = new TextView(activity);
        timeText.setText(formatTime(0));
        addView(timeText);
        waveformView = new PaintedView(activity, (byte) 1);
        // 96 dp converted to pixels; for example, density 2.0 gives a height of 192 px.
        addView(waveformView, new LayoutParams(LayoutParams.MATCH_PARENT, Math.round(96 * getResources().getDisplayMetrics().density)));
        recordButton = new Button(activity);
        recordButton.setText("\u25CF");
        recordButton.setOnClickListener(v -> toggleRecording());
        addView(recordButton);
        progressBar = new SeekBar(activity);
        addView(progressBar);
        positionText = new TextView(activity);
        addView(positionText);
        list = new LinearLayout(activity);
        list.setOrientation(VERTICAL);
        addView(list);
        refresh();
        handler.post(new TaskRunner4(this, (byte) 24));
    }

    /**
     * Integer division truncates and minutes never roll into hours: 125,900 ms gives 125 s, shown
     * as "2:05", and 3,600,000 ms gives "60:00".
     */
    public static String formatTime(long millis) {
        long seconds = millis / 1000;
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }

    public final void toggleRecording() {
        Activity activity = (Activity) getContext();
        if (sampler != null) {
            AmplitudeSampler running = sampler;
            // Cleared before stopping, so the next tap starts a new recording instead of stopping
            // this one again.
            sampler = null;
            // Read before stop so the stored length covers only the time spent recording.
            long length = running.elapsedMillis();
            try {
                // MediaRecorder.stop throws a RuntimeException when no valid audio was captured;
                // the unusable file is then deleted.
                running.recorder.stop();
            } catch (RuntimeException e) {
                recordingFile.delete();
            }
            // Released on both paths, whether stop succeeded or threw.
            running.recorder.release();
            // Saved under "len:" plus the file name, which is the key refresh reads for each row.
            prefs.edit().putLong("len:" + recordingFile.getName(), length).apply();
            recordButton.setText("\u25CF");
            refresh();
            return;
        }
        // Without the permission the request is shown and this tap records nothing; recording
        // needs a further tap.
        if (activity.checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            activity.requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, 3103);
            return;
        }
        // Stops any playback before the microphone is opened.
        reset();
        // The name is built from local time to the second, so it sorts by start time.
        recordingFile = new File(dir, "Rec_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + ".m4a");
        MediaRecorder recorder = new MediaRecorder(activity);
        // These calls follow the order MediaRecorder requires: source, format, encoder, output
        // file, prepare, start.
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(recordingFile.getPath());
            recorder.prepare();
            recorder.start();
        } catch (IOException | RuntimeException e) {
            // On failure the recorder is freed and sampler stays null, so the button keeps its
            // idle label.
            recorder.release();
            Logger.log("VoiceRecorder", e);
            return;
        }
        // Created only after start succeeded, so sampler never holds a recorder that is not
        // running.
        sampler = new AmplitudeSampler(recorder);
        recordButton.setText("\u25A0");
    }

    /** Stops playback and forgets the playing file. */
    public final void reset() {
        if (player != null) {
            player.release();
            player = null;
        }
        currentFile = null;
        progressBar.setProgress(0);
        positionText.setText("");
    }

    public final void play(File file) {
        reset();
        // MediaPlayer.create returns null when the file cannot be opened; the screen then stays in
        // its reset state.
        player = MediaPlayer.create(getContext(), android.net.Uri.fromFile(file));
        if (player == null) {
            return;
        }
        currentFile = file;
        // The duration is in milliseconds, so the bar's progress is in milliseconds too.
        progressBar.setMax(player.getDuration());
        // When the file finishes playing, the player is released and the bar is cleared.
        player.setOnCompletionListener(mp -> reset());
        player.start();
    }

    public final void refresh() {
        list.removeAllViews();
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        // Sorted newest first: comparing b with a reverses the lastModified order.
        Arrays.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        for (File file : files) {
            TextView row = new TextView(getContext());
            // A file with no stored length shows "0:00".
            row.setText(file.getName() + "  " + formatTime(prefs.getLong("len:" + file.getName(), 0)));
            row.setOnClickListener(v -> play(file));
            // Returning true consumes the long press, so the click listener does not also start
            // playback.
            row.setOnLongClickListener(v -> {
                Context context = getContext();
                new AlertDialog.Builder(context)
                        .setItems(new String[]{context.getString(R.string.share), context.getString(R.string.rename), context.getString(R.string.delete)},
                                new DialogClickHandler2(this, file, context, (byte) 9))
                        .show();
                return true;
            });
            list.addView(row);
        }
    }

    /** Asks for a new name (name is the current one without ".m4a") and renames the file. */
    public final void rename(File file, String name) {
        EditText input = new EditText(getContext());
        input.setText(name);
        new AlertDialog.Builder(getContext())
                .setTitle(R.string.rename)
                .setView(input)
                .setPositiveButton(android.R.string.ok, (d, w) -> {
                    String newName = input.getText().toString().trim();
                    File target = new File(dir, newName + ".m4a");
                    // The checks run in order, so an empty name or an existing target never
                    // reaches renameTo; if renameTo fails, neither the preferences nor the list
                    // change.
                    if (!newName.isEmpty() && !target.exists() && file.renameTo(target)) {
                        long length = prefs.getLong("len:" + file.getName(), 0);
                        // The stored length moves to the new name's key, and the old key is
                        // dropped.
                        prefs.edit().remove("len:" + file.getName()).putLong("len:" + target.getName(), length).apply();
                        // The playing file was renamed, so playback is stopped and currentFile is
                        // cleared.
                        if (file.equals(currentFile)) {
                            reset();
                        }
                        refresh();
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
