package unnamed;

import android.media.MediaPlayer;

import desktop.CustomViews.VideoWallpaperView;

/**
 * Kind 2: a video wallpaper's player finished preparing. It starts only while it is still the
 * view's current player, and is then remembered as the started one.
 */
public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    public final VideoWallpaperView view;
    public final byte kind;

    public VideoPreparedListener(VideoWallpaperView view, byte kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void onPrepared(MediaPlayer mp) {
        if (mp != view.mediaPlayer) {
            return;
        }
        try {
            view.previousPlayer = mp;
            mp.start();
        } catch (Exception e) {
            Logger.logError("VideoWallpaperView", e);
        }
    }
}
