package unnamed;

import android.app.Activity;
import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * Watches the system settings (MainActivity registers it on Settings.System) and keeps the action
 * centre's volume slider and icon on the music stream volume. lastValue holds the volume last
 * shown; -1 makes the next onChange show it again.
 */
public final class DisplayObserver extends ContentObserver {
    public final Activity activity;
    public final AppCompatSeekBar volumeBar;
    public final ImageView volumeIcon;
    public final AudioManager audioManager;
    public int lastValue = -1;

    public DisplayObserver(Activity activity, Handler handler, AppCompatSeekBar volumeBar, ImageView volumeIcon) {
        super(handler);
        this.activity = activity;
        this.volumeBar = volumeBar;
        this.volumeIcon = volumeIcon;
        this.audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
    }

    @Override
    public final void onChange(boolean selfChange) {
        super.onChange(selfChange);
        int volume = this.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        // Other settings changes leave the volume as it was; nothing is redrawn for them.
        if (volume == this.lastValue) {
            return;
        }
        this.lastValue = volume;
        this.volumeBar.setProgress(volume);
        LauncherUtils.setSoundLevel(this.activity, this.volumeIcon);
    }
}
