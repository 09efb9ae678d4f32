/*
 * Plays a muted video, looping by default, on a TextureView as a wallpaper. Playback starts once a
 * URL is set and the surface texture is available, whichever happens last, and each start releases
 * the previous player. Remote http or https videos are cached on disk. The first request streams
 * the remote address and starts one background download; later requests play the cached file.
 * Player preparation and release run on a static executor shared by every instance.
 */
package desktop.CustomViews;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ThreadPoolExecutor;

import unnamed.BackgroundExecutor;
import unnamed.BackgroundTask;
import unnamed.CacheFileFilter;
import unnamed.DownloadTask;
import unnamed.Logger;
import unnamed.ModifiedTimeComparator;
import unnamed.StartDelayTask;
import unnamed.VideoPreparedListener;

public class VideoWallpaperView extends TextureView implements TextureView.SurfaceTextureListener {
    public MediaPlayer mediaPlayer;
    public MediaPlayer previousPlayer;
    public String videoUrl;
    public boolean looping = true;
    public Surface videoSurface;

    /**
     * These are static, so every instance shares both executors and the set of URLs being
     * downloaded. The synchronized set allows access from several threads.
     */
    public static final ThreadPoolExecutor playbackExecutor = BackgroundExecutor.create(1, null);
    public static final ThreadPoolExecutor downloadExecutor = BackgroundExecutor.create(1, null);
    public static final Set activeDownloads = Collections.synchronizedSet(new HashSet());

    public VideoWallpaperView(Context context) {
        super(context);
        setSurfaceTextureListener(this);
    }

    public VideoWallpaperView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(this);
    }

    /**
     * When more than three cache files match the filter, they are sorted with
     * ModifiedTimeComparator and all but the first three are deleted. Three or fewer are left
     * untouched.
     */
    public static void trimVideoCache(File dir) {
        File[] files = dir.listFiles(new CacheFileFilter((byte) 7));
        if (files != null && files.length > 3) {
            Arrays.sort(files, new ModifiedTimeComparator((byte) 11));
            for (int i = 3; i < files.length; i++) {
                files[i].delete();
            }
        }
    }

    public void setVideoUrl(String url) {
        setVideoSource(url, true);
    }

    /**
     * Does nothing for a null or empty URL. If no surface texture exists yet, the player gets no
     * surface here, and onSurfaceTextureAvailable starts playback again once one exists. Volume 0
     * on both channels mutes the video.
     */
    public final void startPlayback() {
        if (videoUrl == null || videoUrl.isEmpty()) return;

        try {
            releasePlayer();

            MediaPlayer player = new MediaPlayer();
            mediaPlayer = player;
            final Context applicationContext = getContext();
            final Uri playbackUri = resolveVideoUri(videoUrl);
            SurfaceTexture texture = getSurfaceTexture();
            if (texture != null) {
                Surface s = new Surface(texture);
                videoSurface = s;
                player.setSurface(s);
            }
            player.setLooping(looping);
            player.setVolume(0f, 0f);
            player.setOnPreparedListener(new VideoPreparedListener(this, (byte) 2));
            playbackExecutor.execute(new BackgroundTask((byte) 28, player, applicationContext, playbackUri, false));
        } catch (Exception e) {
            Logger.logError("VideoWallpaperView", e);
        }
    }

    public final Uri resolveVideoUri(String str) {
        Uri uriParse = Uri.parse(str);
        String scheme = uriParse.getScheme();
        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            Context context = getContext();
            // The file name is the URL's hash in hex plus its length, so the same URL always maps
            // to the same cache file.
            File dir = new File(new File(context.getCacheDir(), "video_wallpaper"), Integer.toHexString(str.hashCode()) + "_" + str.length() + ".mp4");
            if (dir.isFile() && dir.length() > 0) {
                // Refreshes the modified time that trimVideoCache's ordering compares.
                dir.setLastModified(System.currentTimeMillis());
                return Uri.fromFile(dir);
            }
            // add returns false while the URL is already in the set, so a repeat request does not
            // queue a second download. Either way the remote URI is returned for streaming.
            if (activeDownloads.add(str)) {
                downloadExecutor.execute(new DownloadTask(dir, str, (byte) 1));
            }
        }
        return uriParse;
    }

    public final void setVideoSource(String videoString, boolean loop) {
        // For the same URL with a live player, only the looping flag is updated. When that player
        // is the one held in previousPlayer, it is restarted from the beginning instead of being
        // rebuilt.
        if (videoString != null && videoString.equals(videoUrl) && mediaPlayer != null) {
            looping = loop;
            try {
                mediaPlayer.setLooping(loop);
                if (mediaPlayer == previousPlayer) {
                    mediaPlayer.seekTo(0);
                    mediaPlayer.start();
                }
            } catch (Exception e) {
                Logger.logError("VideoWallpaperView", e);
            }
        } else {
            videoUrl = videoString;
            looping = loop;
            // Without an available surface the URL is only stored, and onSurfaceTextureAvailable
            // starts playback later.
            if (isAvailable()) {
                startPlayback();
            }
        }
    }

    /**
     * The fields are cleared before the old player and surface are handed to the executor, so a
     * player created right after this call is never the one released.
     */
    public final void releasePlayer() {
        MediaPlayer player = mediaPlayer;
        Surface surface = videoSurface;
        mediaPlayer = null;
        videoSurface = null;
        if (player != null || surface != null) {
            playbackExecutor.execute(new StartDelayTask(player, surface, (byte) 8));
        }
    }

    /** Pauses a started player; setVideoSource starts it again from the beginning. */
    public final void pause() {
        if (mediaPlayer != null && mediaPlayer == previousPlayer) {
            try {
                mediaPlayer.pause();
            } catch (Exception e) {
                Logger.logError("VideoWallpaperView", e);
            }
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        releasePlayer();
    }

    @Override
    public final void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        startPlayback();
    }

    @Override
    public final void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public final boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning true lets the system release the SurfaceTexture after this callback.
        releasePlayer();
        return true;
    }

    @Override
    public final void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
