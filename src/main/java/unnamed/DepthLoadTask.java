/*
 * Runs on a worker thread: DepthEffects.download fetches the wallpaper's files, any IOException or
 * RuntimeException counts as failure, and the outcome is posted to the activity's main handler,
 * where the views are touched.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.calroro.w10launcher.depth.DepthEffects;
import com.calroro.w10launcher.depth.DepthPreviewActivity;
import com.calroro.w10launcher.depth.DepthSettings;
import com.calroro.w10launcher.depth.DepthWallpaper;
import com.real.launcher.wp.ten.R;

import java.io.IOException;

/**
 * Fetches the layer files of the previewed depth wallpaper off the main thread, then shows it in
 * the preview and enables Apply (or tells that it failed).
 */
public final class DepthLoadTask implements Runnable {
    public final DepthPreviewActivity activity;
    public final DepthWallpaper wallpaper;
    public final Context context;

    public DepthLoadTask(DepthPreviewActivity activity, DepthWallpaper wallpaper, Context context) {
        this.activity = activity;
        this.wallpaper = wallpaper;
        this.context = context;
    }

    @Override
    public final void run() {
        boolean loaded;
        try {
            DepthEffects.download(context, wallpaper);
            loaded = true;
        } catch (IOException | RuntimeException e) {
            loaded = false;
        }
        // The result is copied into a final local because the posted lambda can only capture
        // effectively final variables.
        boolean ok = loaded;
        activity.mainHandler.post(() -> {
            // The activity may have been destroyed during the download; its views are then left
            // alone.
            if (activity.destroyed) {
                return;
            }
            activity.progressView.setVisibility(View.GONE);
            if (!ok) {
                Toast.makeText(context, R.string.check_internet_try_again, Toast.LENGTH_SHORT).show();
                return;
            }
            // The preview takes the saved parallax and animation settings and shows the wallpaper
            // as settings.applyTo returns it, before Apply is enabled.
            DepthSettings settings = DepthSettings.getInstance(context);
            activity.previewView.setParallax(settings.parallaxMode, settings.parallaxEnabled);
            activity.previewView.setAnimate(settings.animate);
            activity.previewView.setWallpaper(settings.applyTo(wallpaper));
            activity.applyButton.setEnabled(true);
        });
    }
}
