package unnamed;

import android.database.ContentObserver;
import android.os.Handler;

import com.calroro.w10launcher.activity.MainActivity;

/**
 * Follows the system brightness setting (kind 0): any change moves the action center's
 * brightness slider to the new value.
 */
public final class BrightnessObserver extends ContentObserver {
    public final MainActivity activity;
    public final byte kind;

    public BrightnessObserver(MainActivity activity, Handler handler, byte kind) {
        super(handler);
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onChange(boolean selfChange) {
        activity.syncBrightnessSlider();
    }
}
