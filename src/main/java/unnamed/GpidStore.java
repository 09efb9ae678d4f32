package unnamed;

import android.graphics.Bitmap;

import com.calroro.w10launcher.activity.MainActivity;

/**
 * Kind 8, the callback of MainActivity.openImage: once the picked image is the wallpaper
 * (DatabaseHolder.open), the launcher's wallpaper views and status bar follow it.
 */
public final class GpidStore implements OkCallback {
    public final MainActivity activity;
    public final Bitmap bitmap;
    public final byte kind;

    public GpidStore(MainActivity activity, Bitmap bitmap, byte kind) {
        this.activity = activity;
        this.bitmap = bitmap;
        this.kind = kind;
    }

    @Override
    public void onOk() {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        activity.applyBackgroundSettings();
        LauncherUtils.setStatusBarByBitmap(activity.activity, bitmap);
    }
}
