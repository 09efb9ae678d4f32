/*
 * Content observer that, on each change it is told of, schedules a RingtoneTask on a shared
 * executor and refreshes the sound icon. The AudioManager is fetched once from the Activity and
 * used to read the music stream volume, which is then posted to the UI thread. The static helpers
 * give outside callers access to the private volume read and seek bar update.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatSeekBar;

public class VolumeObserver extends ContentObserver {

    private final Activity context;
    private final AppCompatSeekBar sb_sound;
    private final ImageView iv_sound;
    private final AudioManager audioManager;

    /**
     * Create a volume content observer.
     *
     * @param handler The callback handler that results are posted on.
     */
    public VolumeObserver(Activity context, Handler handler, AppCompatSeekBar sb_sound, ImageView iv_sound) {
        super(handler);
        this.context = context;
        this.sb_sound = sb_sound;
        this.iv_sound = iv_sound;
        // Kept for the observer's lifetime so each volume read reuses this one service handle.
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public static void applyProgressOf(VolumeObserver observer, int vol) {
        observer.applyProgress(vol);
    }

    public static void showVolumeProgressOf(VolumeObserver observer) {
        observer.showVolumeProgress();
    }

    @Override public boolean deliverSelfNotifications() {
        return super.deliverSelfNotifications();
    }

    @Override public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        // The task runs on the executor, so its work is not ordered with the setSoundLevel call
        // below.
        ExecutorUtils.runOnSharedExecutor(new RingtoneTask(this, 5));
        LauncherUtils.setSoundLevel(context, iv_sound);
    }


    private void showVolumeProgress() {
        // The read happens on the caller's thread; only the runnable built from the value runs on
        // the UI thread.
        int currentVolumeProgress = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        context.runOnUiThread(new AddItemSuccessRunnable(this, currentVolumeProgress, 2));
    }

    private void applyProgress(int vol) {
        // Changes a view, so this should be called on the UI thread.
        sb_sound.setProgress(vol);
    }
}
