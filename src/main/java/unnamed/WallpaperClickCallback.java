package unnamed;

import com.calroro.w10launcher.model.WallpaperItem;

/** Told of a tap on a wallpaper grid item in place of opening its detail screen. */
public interface WallpaperClickCallback {
    void onWallpaperClick(WallpaperItem item);
}
