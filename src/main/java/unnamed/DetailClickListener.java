/*
 * Handles the wallpaper detail buttons by kind, working on the WallpaperDetailActivity's state.
 * Parallax, video and 3D wallpapers are switched on at once through LauncherPrefs; a plain picture
 * is fetched with Glide on a new thread, stored, and reported back on the UI thread. Each
 * successful path ends in applied.
 */
package unnamed;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.calroro.w10launcher.activity.WallpaperDetailActivity;
import com.calroro.w10launcher.depth.DepthEffects;
import com.calroro.w10launcher.model.WallpaperItem;
import com.real.launcher.wp.ten.R;

import java.io.File;

/**
 * The wallpaper detail buttons: 0 "Fixed", 1 "Scrollable", 2 back, 3 apply. Apply is refused for a
 * locked paid wallpaper (the unlock offer shows); otherwise the parallax, video or 3D wallpaper is
 * switched on, or the picture is set: fixed = cropped to the screen as the launcher's wallpaper
 * image, scrollable = the whole picture as the system wallpaper.
 */
public final class DetailClickListener implements View.OnClickListener {
    public final WallpaperDetailActivity activity;
    public final byte kind;

    public DetailClickListener(WallpaperDetailActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
            case 1:
                // Exactly one option carries the selected background; passing 0 clears the other
                // one's.
                activity.fixedMode = this.kind == 0;
                activity.fixedOption.setBackgroundResource(activity.fixedMode ? R.drawable.bg_wallpaper_toggle_selected : 0);
                activity.scrollableOption.setBackgroundResource(activity.fixedMode ? 0 : R.drawable.bg_wallpaper_toggle_selected);
                return;
            case 2:
                activity.finish();
                return;
            default:
                apply();
        }
    }

    public final void apply() {
        WallpaperItem item = activity.wallpaperItem;
        if (item == null) {
            return;
        }
        // Premium users, and those who have unlocked this wallpaper id under Wallpapers, skip the
        // unlock dialog, which is handed a ViewAction on the apply button.
        if (item.isPaid && !LauncherPrefs.isPremium(activity) && !UnlockStore.isUnlocked(activity, "Wallpapers", item.id)) {
            new UnlockDialog(activity, "Wallpapers", item.id, item.title, new ViewAction(activity.applyButton, (byte) 2)).show();
            return;
        }
        activity.applyOverlay.setVisibility(View.VISIBLE);
        activity.applyProgress.setVisibility(View.VISIBLE);
        activity.applyStatus.setText(R.string.applying_wallpaper);
        // The parallax and 3D branches also need their URLs, else the item falls through to the
        // plain picture; video takes any item and uses the first non-null of videoUrl, fileUrl and
        // imageUrl.
        if (activity.isParallax && item.backUrl != null) {
            LauncherPrefs.setParallaxWallpaper(activity, true, item.backUrl, item.middleUrl, item.topUrl,
                    item.backFactor, item.middleFactor, item.topFactor);
            applied();
        } else if (activity.isVideo) {
            String url = item.videoUrl != null ? item.videoUrl : item.fileUrl != null ? item.fileUrl : item.imageUrl;
            LauncherPrefs.setVideoWallpaper(activity, url, true);
            applied();
        } else if (activity.isThreeD && item.modelUrl != null) {
            LauncherPrefs.setThreeDWallpaper(activity, true, item.modelUrl, item.backgroundUrl, item.cameraDistance, 1F,
                    item.useAsBackground, item.maxYawOffset, item.maxPitchOffset);
            applied();
        } else if (activity.previewUrl != null) {
            // fixedMode and previewUrl are copied before the thread starts, so later taps on the
            // mode options do not change this apply.
            boolean fixed = activity.fixedMode;
            String url = activity.previewUrl;
            new Thread(() -> {
                boolean ok;
                try {
                    // submit().get() blocks this worker thread until Glide delivers the bitmap,
                    // and throws if loading fails, which lands in the catch.
                    Bitmap picture = Glide.with(activity).asBitmap().load(url).submit().get();
                    // The flags switch off the video, parallax and 3D wallpapers and record
                    // whether the system wallpaper is in use, before the picture is stored.
                    PreferenceStore.getPreferences(activity).edit()
                            .putBoolean("is_video_active", false)
                            .putBoolean("is_parallax_active", false)
                            .putBoolean("is_3d_active", false)
                            .putBoolean("isSystemWallpaper", !fixed)
                            .apply();
                    DepthEffects.reset(activity);
                    if (fixed) {
                        // mkdirs makes the unsent folder on first use; the cropped picture is
                        // saved there as Wallpaper.jpg and its path is stored as the launcher
                        // wallpaper.
                        File dir = new File(activity.getFilesDir(), "unsent");
                        dir.mkdirs();
                        File file = LauncherUtils.saveImage(activity.cropToScreen(picture), dir, "Wallpaper.jpg");
                        LauncherPrefs.setWallpaperPath(activity, file.getAbsolutePath());
                    } else {
                        WallpaperManager.getInstance(activity).setBitmap(picture);
                    }
                    ok = true;
                } catch (Exception e) {
                    Logger.logException("WallpaperDetailActivity", e);
                    ok = false;
                }
                boolean done = ok;
                activity.runOnUiThread(() -> {
                    if (done) {
                        applied();
                    } else {
                        activity.applyOverlay.setVisibility(View.GONE);
                        Toast.makeText(activity, R.string.check_internet_try_again, Toast.LENGTH_SHORT).show();
                    }
                });
            }).start();
        }
    }

    /**
     * Shared ending of every successful apply: sendDownloadRequest, then the success display.
     */
    public final void applied() {
        activity.sendDownloadRequest();
        activity.showAppliedSuccess();
    }
}
