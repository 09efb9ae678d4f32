/*
 * Drives a music player widget: it inflates the widget layout, owns one MediaPlayer and wires the
 * play, previous, next, rewind, forward, playlist and folder buttons to listener objects tagged
 * with byte codes. Songs are loaded on a background thread once storage or media permission is
 * held. playSong resets the player, points it at the chosen entry of songs, prepares it
 * asynchronously and remembers the song id in preferences. One MusicListHost instance,
 * progressRunnable, is posted to a main-looper Handler with a one-second delay by
 * startProgressUpdates and removed by stopProgressUpdates; seek-bar drags remove it until the seek
 * is applied. Album art goes through a private Picasso instance into an AlbumArtTarget.
 */
package unnamed;

import com.squareup.picasso.Picasso;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.model.SongModel;
import com.google.android.material.imageview.ShapeableImageView;
import com.real.launcher.wp.ten.R;

import java.io.File;
import java.util.ArrayList;

public final class ActiveSession implements SeekBar.OnSeekBarChangeListener {
    public AlbumArtTarget artCallback;
    public boolean autoPlay;
    public final Context context;
    public final ShapeableImageView iconView;
    public PlaylistDialogState playlistState;
    public final SeekBar seekBar;
    public boolean seeking;
    public boolean prepared;
    public MediaPlayer player;
    public final View root;
    public final ImageView playButton;
    public final LinearLayout background;
    public final TextView progressView;
    public final TextView durationView;
    public final Picasso loaderConfig;
    /**
     * Raw list whose entries playSong casts to SongModel; an index outside it sends playSong into
     * its failure path.
     */
    public ArrayList songs = new ArrayList<>();
    /**
     * -1 means no song is selected; playSong sets it before preparing and puts it back to -1 when
     * any step throws.
     */
    public int currentIndex = -1;
    /**
     * Bound to the main looper, so runnables posted here from any thread run on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Kept as one shared instance so that removeCallbacks in stopProgressUpdates cancels exactly
     * what startProgressUpdates posted.
     */
    public final MusicListHost progressRunnable = new MusicListHost(this, (byte) 1);

    public ActiveSession(final Context context) {
        this.context = context;
        this.player = new MediaPlayer();
        ((MainActivity) context).activeSession = this;
        // A private Picasso instance with an extra request handler, used by updateSongInfo for
        // album-art loads.
        this.loaderConfig = new Picasso.Builder(context).addRequestHandler(new AlbumArtRequestHandler(context)).build();
        this.player.setOnCompletionListener(new PlayerCompletionListener(this, (byte) 1));
        this.root = LayoutInflater.from(context).inflate(R.layout.music_widget, null, false);
        this.playButton = (ImageView) this.root.findViewById(R.id.iv_play);
        this.background = (LinearLayout) this.root.findViewById(R.id.ll_bg);
        this.seekBar = (SeekBar) this.root.findViewById(R.id.media_seekbar);
        this.progressView = (TextView) this.root.findViewById(R.id.tv_progress);
        this.durationView = (TextView) this.root.findViewById(R.id.tv_duration);
        this.iconView = (ShapeableImageView) this.root.findViewById(R.id.music_icon_iv);
        this.seekBar.setOnSeekBarChangeListener(this);
        // Runs before the click listeners are attached, so the loader thread may already be
        // running when the buttons are wired.
        checkPermissionAndLoad();
        this.root.findViewById(R.id.iv_play).setOnClickListener(new MusicControlClickListener(this, context, (byte) 0));
        this.root.findViewById(R.id.iv_rewind).setOnClickListener(new ActionClickListener(this, (byte) 0));
        this.root.findViewById(R.id.iv_prev).setOnClickListener(new MusicControlClickListener(this, context, (byte) 1));
        this.root.findViewById(R.id.iv_next).setOnClickListener(new MusicControlClickListener(this, context, (byte) 2));
        this.root.findViewById(R.id.iv_forward).setOnClickListener(new ActionClickListener(this, (byte) 1));
        this.root.findViewById(R.id.iv_playlist).setOnClickListener(new ActionClickListener(this, (byte) 2));
        this.root.findViewById(R.id.iv_folder).setOnClickListener(new ActionClickListener(this, (byte) 3));
    }

    /**
     * On API 33 and above checks MEDIA_PERMISSIONS and requests them with code 39; below that uses
     * storagePermissions with code 37. Songs load here only when the permissions are already
     * granted; otherwise only the request is issued, which needs the context to be an Activity.
     */
    public final void checkPermissionAndLoad() {
        Context context = this.context;
        if (Build.VERSION.SDK_INT >= 33) {
            String[] strArr = MainActivity.MEDIA_PERMISSIONS;
            File clipboardFile = LauncherUtils.getFileToPaste();
            if (!PermissionUtils2.hasPermissions(context, strArr)) {
                PermissionUtils2.requestPermissions((Activity) context, context.getString(R.string.rationale_storage_widget), 39, strArr);
                return;
            } else {
                loadSongs();
                return;
            }
        }
        String[] strArr2 = MainActivity.storagePermissions;
        File clipboardFile2 = LauncherUtils.getFileToPaste();
        if (!PermissionUtils2.hasPermissions(context, strArr2)) {
            PermissionUtils2.requestPermissions((Activity) context, context.getString(R.string.rationale_storage_widget), 37, strArr2);
        } else {
            loadSongs();
        }
    }

    /**
     * Same API-level split as checkPermissionAndLoad, but only reports whether the permissions are
     * held and never requests them.
     */
    public final boolean hasStoragePermission() {
        if (Build.VERSION.SDK_INT >= 33) {
            String[] strArr = MainActivity.MEDIA_PERMISSIONS;
            File clipboardFile = LauncherUtils.getFileToPaste();
            return PermissionUtils2.hasPermissions(this.context, strArr);
        }
        String[] strArr2 = MainActivity.storagePermissions;
        File clipboardFile2 = LauncherUtils.getFileToPaste();
        return PermissionUtils2.hasPermissions(this.context, strArr2);
    }

    /**
     * A null uri is ignored. Flag value 3 combines the read (1) and write (2) URI grant flags so
     * folder access persists across restarts; the uri's string form is stored under
     * music_widget_folder_path, then a MusicListHost with code 2 runs on the UI thread.
     * takePersistableUriPermission throws SecurityException when no persistable grant was offered,
     * in which case nothing is stored and the error is only logged.
     */
    public final void saveFolderUri(Uri uri) {
        Context context = this.context;
        if (uri != null) {
            try {
                context.getContentResolver().takePersistableUriPermission(uri, 3);
                String string = uri.toString();
                SharedPreferences.Editor editorEdit = PreferenceStore.getPrefs(context.getApplicationContext()).edit();
                editorEdit.putString("music_widget_folder_path", string);
                editorEdit.apply();
                ((Activity) context).runOnUiThread(new MusicListHost(this, (byte) 2));
            } catch (Exception e) {
                Logger.logException("MusicWidget", e);
            }
        }
    }

    public final void playSong(int i, boolean z) {
        try {
            MediaPlayer mediaPlayer = this.player;
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
                this.player = mediaPlayer;
            }
            // stop followed by reset returns the player to the idle state, which setDataSource
            // requires.
            mediaPlayer.stop();
            this.player.reset();
            this.currentIndex = i;
            this.player.setDataSource(((SongModel) this.songs.get(i)).getmData());
            // prepared becomes true before asynchronous preparation finishes; autoPlay is kept for
            // the prepared listener to read.
            this.prepared = true;
            this.autoPlay = z;
            this.player.setOnPreparedListener(new PlayerPreparedListener(this, (byte) 1));
            this.player.prepareAsync();
            Context context = this.context;
            long j = ((SongModel) this.songs.get(i)).getmId();
            // Reached only when every earlier step succeeded, so the saved song id belongs to a
            // song whose preparation was started.
            SharedPreferences.Editor editorEdit = PreferenceStore.getPrefs(context.getApplicationContext()).edit();
            editorEdit.putLong("music_widget_data", j);
            editorEdit.apply();
        } catch (Exception e) {
            // Any failure, such as an index outside songs or an unreadable path, resets the
            // session to no selected song.
            this.prepared = false;
            this.autoPlay = false;
            this.currentIndex = -1;
            Logger.logException("MusicWidget", e);
        }
    }

    // Set when the songs could not be read; the next restore says so once.
    public boolean showNotAllowed;

    public final void prepareSong(int index, boolean autoPlay) {
        playSong(index, autoPlay);
    }

    public final void showSongInfo(SongModel songModel) {
        updateSongInfo(songModel);
    }

    /**
     * getDuration returns milliseconds; nothing is shown until prepared is true.
     */
    public final void updateDuration() {
        if (this.player != null && this.prepared) {
            this.durationView.setText(LauncherUtils.getFormattedTime(this.player.getDuration()));
        }
    }

    /**
     * Runs the progress runnable once, synchronously on the caller's thread, without scheduling a
     * post.
     */
    public final void updateProgress() {
        this.progressRunnable.run();
    }

    /**
     * Each call starts a new thread; repeated calls are not merged.
     */
    public final void loadSongs() {
        new Thread(new MusicListHost(this, (byte) 0)).start();
    }

    public final void stopProgressUpdates() {
        this.handler.removeCallbacks(this.progressRunnable);
    }

    public final void startProgressUpdates() {
        // Posts a single run one second from now.
        this.handler.postDelayed(this.progressRunnable, 1000L);
    }

    public final void updatePlayButton() {
        MediaPlayer mediaPlayer = this.player;
        ImageView imageView = this.playButton;
        // Shows the play icon when there is no player or it is not playing, the pause icon
        // otherwise.
        if (mediaPlayer == null || !mediaPlayer.isPlaying()) {
            imageView.setImageResource(R.drawable.play);
        } else {
            imageView.setImageResource(R.drawable.pause);
        }
    }

    public final void updateSongInfo(SongModel songModel) {
        // A null or empty title or artist leaves the previous text in place rather than clearing
        // it.
        if (songModel.getmTitle() != null && !songModel.getmTitle().isEmpty()) {
            ((TextView) this.root.findViewById(R.id.music_tv)).setText(songModel.getmTitle());
        }
        if (songModel.getmArtist() != null && !songModel.getmArtist().isEmpty()) {
            ((TextView) this.root.findViewById(R.id.tv_album_title)).setText(songModel.getmArtist());
        }
        try {
            // Picasso holds Target objects only weakly, so the new target is kept in a field to
            // stay reachable until the load completes.
            this.artCallback = new AlbumArtTarget(this);
            // With a null fragment the uri is the music-thumb scheme followed by the album id,
            // e.g. album id 42 gives music-thumb:42.
            Uri uri = Uri.fromParts("music-thumb", String.valueOf(songModel.getmAlbumId()), null);
            this.loaderConfig.load(uri).into(this.artCallback);
        } catch (Exception e) {
            Logger.logException("MusicWidget", e);
        }
    }

    /**
     * i is read as a percentage of the track and i2 as an extra offset in milliseconds: with i =
     * 25, a 200000 ms track and i2 = 0 the target is 25 * 200000 / 100 = 50000 ms. Progress posts
     * are removed first; when player is null they are not restarted.
     */
    public final void seekToPercent(int i, final int i2) {
        stopProgressUpdates();
        if (this.player == null) {
            return;
        }
        this.player.seekTo(((int) ((float) i * this.player.getDuration() / 100.0f)) + i2);
        startProgressUpdates();
    }

    /**
     * Left empty, so dragging does not seek; the position is applied only in onStopTrackingTouch.
     */
    @Override
    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        // Removes pending progress posts for the length of the drag.
        stopProgressUpdates();
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        // Offset 0 seeks to the released percentage, and seekToPercent restarts progress posts.
        seekToPercent(seekBar.getProgress(), 0);
    }
}
