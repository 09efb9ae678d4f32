/*
 * Finishes the wallpaper detail screen once the wallpaper is applied, handing a RESULT_OK result
 * back to the activity that started it.
 */
package unnamed;

import android.content.Intent;

import com.calroro.w10launcher.activity.WallpaperDetailActivity;

/** Kind 2: the wallpaper is set; the detail screen returns "isWallpaperApplied" to its caller and closes. */
public final class ApplyCompletionRunnable implements Runnable {
    public final WallpaperDetailActivity activity;
    public final byte kind;

    public ApplyCompletionRunnable(WallpaperDetailActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // Every kind takes the single default branch, so the kind byte does not change behaviour.
        switch (this.kind) {
            default:
                // A screen already closing is left alone.
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
                activity.setResult(android.app.Activity.RESULT_OK, new Intent().putExtra("isWallpaperApplied", true));
                activity.finish();
        }
    }
}
