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
    public Object dialog;

    /** The icon picker: a grid of the given IconEntry list; a pick goes to listener and closes it. */
    public GpidStore(MainActivity activity, java.util.ArrayList entries, IconSelectionListener listener) {
        this(activity, null, (byte) 0);
        androidx.recyclerview.widget.RecyclerView grid = new androidx.recyclerview.widget.RecyclerView(activity);
        grid.setLayoutManager(new androidx.recyclerview.widget.GridLayoutManager(activity, 4));
        grid.setAdapter(new IconPickerAdapter(activity, entries, new ActionDispatcher(this, listener, (byte) 0)));
        this.dialog = new androidx.appcompat.app.AlertDialog.Builder(activity).setView(grid).create();
    }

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
