/*
 * Drives a home-screen music player view: a song list loaded off the UI thread, one MediaPlayer,
 * and a seek bar refreshed every second. prepareWidget fills songsList from a saved folder or the
 * device library, then prepareMediaPlayer selects a track by index and saves its id so the next
 * load can restore it. The buttons, the playlist dialog and track completion all go through
 * prepareMediaPlayer, then start playback, show title, artist and album art, and restart the
 * seek-bar ticker. currentSongIndex is the shared state: -1 means nothing is prepared, and each
 * caller checks it after preparing. The constructor casts its context to MainActivity, so it must
 * be given that activity.
 */
package unnamed;

import androidx.palette.graphics.Palette;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.calroro.w10launcher.activity.MainActivity;
import com.google.android.material.imageview.ShapeableImageView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.real.launcher.wp.ten.R;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class MusicWidget implements SeekBar.OnSeekBarChangeListener {

    /**
     * Inflated once in the constructor from music_widget; every child view below is looked up in
     * it, and getViewContainer hands it to the host.
     */
    private final View view;
    private final ImageView play_iv;
    private final LinearLayout ll_bg;
    private final SeekBar media_seekbar;
    private final TextView tv_progress, tv_duration;
    private final ShapeableImageView music_icon_iv;
    /**
     * Public and nullable: releaseMediaPlayer sets it to null, and prepareMediaPlayer creates a
     * new one when it finds null.
     */
    public MediaPlayer mediaPlayer;
    private final Context mContext;
    private List<Song> songsList = new ArrayList<>();
    /**
     * Index into songsList of the prepared track; -1 when none is prepared or the last prepare
     * failed.
     */
    private int currentSongIndex = -1;
    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that creates
     * the widget; the seek-bar ticker and the one-shot stop in prepareWidget run on it.
     */
    public final Handler mHandler = new Handler();
    private Picasso.Builder builder;
    public Picasso mPicasso;
    /**
     * Replaced each time the playlist button is pressed; the completion listener reads its adapter
     * to move the playing animation.
     */
    public MusicPlaylistDialog musicPlaylistDialog;
    /**
     * Set by the loader thread in prepareWidget and cleared once its toast is shown, so it picks
     * which message an empty list gets.
     */
    private boolean isExceptionOccurred;
    /**
     * Kept in a field because Picasso holds targets by weak reference; a local target could be
     * collected before the art arrives.
     */
    private Target albumArtTarget;

    public MusicWidget(Context context) {
        mContext = context;
        mediaPlayer = new MediaPlayer();
        ((MainActivity) context).mMusicWidget = this;
        if (builder == null) {
            builder = new Picasso.Builder(context);
            // The extra request handler lets mPicasso load the URIs that
            // AlbumArtRequestHandler.getUri builds, as setSongDetails does.
            builder.addRequestHandler(new AlbumArtRequestHandler(context));
        }
        if (mPicasso == null) {
            mPicasso = builder.build();
        }
        // Registered before view is assigned below; the listener reads view only when a track
        // ends, after the constructor has finished.
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Stops the animation on the row the adapter last marked as playing, before the
                // index moves on.
                if (musicPlaylistDialog != null && musicPlaylistDialog.adapter.mViewHolder != null) {
                    LottieAnimationView lav = musicPlaylistDialog.adapter.mViewHolder.itemView.findViewById(R.id.lottie_music);
                    lav.cancelAnimation();
                    lav.setVisibility(View.GONE);
                }

                if (songsList == null || songsList.isEmpty()) {
                    return;
                }

                // Advances to the next song, wrapping from the last to index 0 and scrolling the
                // playlist back to its top. With three songs, index 2 ends and index 0 is
                // prepared.
                if (currentSongIndex < songsList.size() - 1) {
                    prepareMediaPlayer(currentSongIndex + 1);
                } else {
                    prepareMediaPlayer(0);
                    if (musicPlaylistDialog != null && musicPlaylistDialog.adapter.mViewHolder != null) {
                        musicPlaylistDialog.rv_music_playlist.smoothScrollToPosition(0);
                    }
                }
                // prepareMediaPlayer sets the index to -1 when the file can't be prepared, so
                // playback stops here and the button shows play.
                if (currentSongIndex == -1) {
                    removeSeekbarCallbacks();
                    setPlayPauseBtn();
                    return;
                }
                setSongDetails(songsList.get(currentSongIndex));
                mediaPlayer.start();
                removeSeekbarCallbacks();
                seekBarCallback();
                // Reaching index 0 usually follows the smooth scroll started above, so the row
                // lookup waits 600 ms for it; findViewHolderForAdapterPosition returns null for
                // rows not laid out yet.
                long delay = 0;
                if (currentSongIndex == 0) {
                    delay = 600;
                }

                view.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (musicPlaylistDialog == null || musicPlaylistDialog.adapter == null) {
                            return;
                        }
                        if (musicPlaylistDialog.rv_music_playlist != null) {
                            // Moves the adapter's playing marker to the new row, so the next
                            // completion stops the right animation; if the row isn't laid out, the
                            // marker stays unchanged.
                            PlaylistAdapter.PlaylistViewHolder viewHolder =
                                    (PlaylistAdapter.PlaylistViewHolder) musicPlaylistDialog.rv_music_playlist.findViewHolderForAdapterPosition(currentSongIndex);
                            if (viewHolder != null) {
                                musicPlaylistDialog.adapter.mViewHolder = viewHolder;
                                musicPlaylistDialog.adapter.currentSongIndex = currentSongIndex;
                                LottieAnimationView lav = musicPlaylistDialog.adapter.mViewHolder.itemView.findViewById(R.id.lottie_music);
                                lav.playAnimation();
                                lav.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }, delay);
            }
        });
        view = LayoutInflater.from(context).inflate(R.layout.music_widget, null, false);
        play_iv = view.findViewById(R.id.iv_play);
        ll_bg = view.findViewById(R.id.ll_bg);
        media_seekbar = view.findViewById(R.id.media_seekbar);
        tv_progress = view.findViewById(R.id.tv_progress);
        tv_duration = view.findViewById(R.id.tv_duration);
        music_icon_iv = view.findViewById(R.id.music_icon_iv);
        media_seekbar.setOnSeekBarChangeListener(this);
        // Asks for the audio or storage permission, or loads the songs at once when it is already
        // held.
        getStoragePermission();
        view.findViewById(R.id.iv_play).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mediaPlayer == null) {
                    return;
                }
                // Without the permission the press only asks for it again and does nothing else.
                if (!isPermissionGranted()) {
                    getStoragePermission();
                    return;
                }
                if (currentSongIndex == -1 || songsList == null || songsList.isEmpty()) {
                    Toast.makeText(context, "Songs not found", Toast.LENGTH_LONG).show();
                    return;
                }
                if (!mediaPlayer.isPlaying()) {
                    TextView tv_music_title = view.findViewById(R.id.music_tv);
                    // An empty title means no details have been shown for the prepared song yet,
                    // so they are filled in before the first play.
                    if (tv_music_title.getText().toString().isEmpty()) {
                        setSongDetails(songsList.get(currentSongIndex));
                    }
                    mediaPlayer.start();
                    seekBarCallback();
                } else {
                    // Pausing also stops the ticker, so the bar and times freeze until play
                    // restarts it.
                    mediaPlayer.pause();
                    removeSeekbarCallbacks();
                }
                setPlayPauseBtn();
            }
        });
        view.findViewById(R.id.iv_rewind).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int seekBarProgress = media_seekbar.getProgress();
                // Seeks 5 seconds back from the seek bar's position: at 50 on a 200000 ms track
                // the player goes to 100000 - 5000 = 95000 ms.
                updateSeekbar(seekBarProgress, -5 * 1000);
            }
        });
        view.findViewById(R.id.iv_prev).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isPermissionGranted()) {
                    getStoragePermission();
                    return;
                }
                // Moves one song back without wrapping.
                previousTrack(context);
            }
        });
        view.findViewById(R.id.iv_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isPermissionGranted()) {
                    getStoragePermission();
                    return;
                }
                // Moves one song on without wrapping; unlike track completion, the last song
                // doesn't lead back to the first.
                nextTrack(context);
            }
        });
        view.findViewById(R.id.iv_forward).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int seekBarProgress = media_seekbar.getProgress();
                // Seeks 10 seconds forward from the seek bar's position, computed as rewind does.
                updateSeekbar(seekBarProgress, 10 * 1000);
            }
        });
        view.findViewById(R.id.iv_playlist).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the live list and index, and keeps the dialog so the completion listener
                // can reach its adapter.
                musicPlaylistDialog = new MusicPlaylistDialog(MusicWidget.this, (Activity) mContext, songsList, currentSongIndex);
                musicPlaylistDialog.showDialog();
            }
        });
        view.findViewById(R.id.iv_folder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Lets the user pick a folder tree; the result comes back to the activity's result
                // callback with request code 58.
                Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
                ((Activity) mContext).startActivityForResult(intent, 58);
            }
        });
    }

    /**
     * Reads the file's embedded picture and shows it through Glide, or the default cover when the
     * file has none.
     */
    private void getAlbumImage(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(path);
        byte[] bitmap = retriever.getEmbeddedPicture();
        if (bitmap != null) {
            Glide.with(mContext).load(bitmap).into(music_icon_iv);
        } else {
            music_icon_iv.setImageResource(R.drawable.album_cover);
        }
    }

    private void getStoragePermission() {
        // On TIRAMISU and later the audio permissions are requested under code 39; below it the
        // storage permissions under code 37.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            if (!LauncherUtils.hasPermissions(mContext, MainActivity.AUDIO_PERMISSIONS)) {
                EasyPermissions.requestPermissions((Activity) mContext, mContext.getString(R.string.rationale_storage_widget), 39, MainActivity.AUDIO_PERMISSIONS);
            } else {
                prepareWidget();
            }
        } else {
            if (!LauncherUtils.hasPermissions(mContext, MainActivity.STORAGE_PERMISSIONS)) {
                EasyPermissions.requestPermissions((Activity) mContext, mContext.getString(R.string.rationale_storage_widget), 37, MainActivity.STORAGE_PERMISSIONS);
            } else {
                prepareWidget();
            }
        }
    }

    /**
     * Checks the same permission set as getStoragePermission for the running SDK level, without
     * asking.
     */
    private boolean isPermissionGranted() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            return LauncherUtils.hasPermissions(mContext, MainActivity.AUDIO_PERMISSIONS);
        } else {
            return LauncherUtils.hasPermissions(mContext, MainActivity.STORAGE_PERMISSIONS);
        }
    }

    private void nextTrack(Context context) {
        if (songsList == null || songsList.isEmpty()) {
            Toast.makeText(context, "Songs not found", Toast.LENGTH_LONG).show();
            return;
        }
        // From -1 this prepares index 0, so a press after a failed prepare starts over from the
        // first song.
        if (currentSongIndex < songsList.size() - 1) {
            prepareMediaPlayer(currentSongIndex + 1);
            if (currentSongIndex != -1) {
                mediaPlayer.start();
                play_iv.setImageResource(R.drawable.pause);
                setSongDetails(songsList.get(currentSongIndex));
                removeSeekbarCallbacks();
                seekBarCallback();
            }
        } else {
            Toast.makeText(context, "Last song is already playing", Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Stops and resets the player so it can be reused for any index. The index is set before
     * setDataSource, so any exception in the block, an out-of-range index included, leaves it at
     * -1. The saved id lets prepareWidget restore this song on the next load.
     */
    private void prepareMediaPlayer(int index) {
        try {
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
            }
            mediaPlayer.stop();
            mediaPlayer.reset();
            currentSongIndex = index;
            mediaPlayer.setDataSource(songsList.get(index).getmData());
            mediaPlayer.prepare();
            LauncherSettings.setMusicWidgetId(mContext, songsList.get(index).getmId());

        } catch (Exception e) {
            currentSongIndex = -1;
            e.printStackTrace();
        }
    }

    private void previousTrack(Context context) {
        if (songsList == null || songsList.isEmpty()) {
            Toast.makeText(context, "Songs not found", Toast.LENGTH_LONG).show();
            return;
        }
        // Index 0 and -1 both end here with the first-song message.
        if (currentSongIndex > 0) {
            prepareMediaPlayer(currentSongIndex - 1);
            if (currentSongIndex != -1) {
                mediaPlayer.start();
                play_iv.setImageResource(R.drawable.pause);
                setSongDetails(songsList.get(currentSongIndex));
                removeSeekbarCallbacks();
                seekBarCallback();
            }
        } else {
            Toast.makeText(context, "First song is already playing", Toast.LENGTH_LONG).show();
        }
    }

    private void setSongDetails(Song song) {
        // Title and artist are only overwritten when the song has them, so a song without them
        // keeps the previous song's text.
        if (song.getmTitle() != null && !song.getmTitle().isEmpty()) {
            TextView tv_music_title = view.findViewById(R.id.music_tv);
            tv_music_title.setText(song.getmTitle());
        }
        if (song.getmArtist() != null && !song.getmArtist().isEmpty()) {
            TextView tv_album_title = view.findViewById(R.id.tv_album_title);
            tv_album_title.setText(song.getmArtist());
        }
        try {
            albumArtTarget = new Target() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                    music_icon_iv.setImageBitmap(bitmap);
                    // Tints the background from the art: Palette's light vibrant color, or light
                    // gray when it finds none, mixed 30% into white. A channel of 0 becomes about
                    // 255 × 0.7 = 178, and one of 255 stays 255.
                    Palette palette = Palette.from(bitmap).generate();
                    int light_lightMuted = palette.getLightVibrantColor(ContextCompat.getColor(mContext, R.color.lightgray));
                    Drawable cv_bg = DrawableUtils.getDrawable(mContext.getResources(), R.drawable.widget_bg, null);
                    int color = ColorUtils.blendARGB(Color.parseColor("#FFFFFF"), light_lightMuted, 0.3f);
                    if (cv_bg != null) {
                        LauncherUtils.getChangedDrawableColor(cv_bg, color);
                        ll_bg.setBackground(cv_bg);
                    }
                }

                // A failed load leaves the previous art and background in place.
                @Override
                public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {
                }
            };
            // Art is looked up by album id through the added request handler, not read from the
            // song's file.
            mPicasso.load(AlbumArtRequestHandler.getUri(String.valueOf(song.getmAlbumId()))).into(albumArtTarget);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateSeekbar(int seekBarProgress, int updateInterval) {
        // Converts the seek bar's percentage to milliseconds and adds the offset; the ticker is
        // stopped during the seek and restarted after, even when playback is paused.
        removeSeekbarCallbacks();
        if (mediaPlayer == null) {
            return;
        }
        // Computed in float so progress times a long duration can't overflow int: 50 on a 200000
        // ms track gives 100000.
        int progress = (int) ((float) seekBarProgress * mediaPlayer.getDuration() / 100);
        mediaPlayer.seekTo(progress + updateInterval);
        seekBarCallback();
    }

    public View getViewContainer() {
        return view;
    }

    /** The index of the prepared song in the widget's list, or -1. */
    public int getCurrentSongIndex() {
        return currentSongIndex;
    }

    /**
     * Keeps read and write access to the picked tree across restarts, saves it as the song source
     * and reloads the list. takePersistableUriPermission throws when no persistable grant exists,
     * and the catch then skips saving and reloading.
     */
    public void onFolderSelected(Uri folderUri) {
        try {
            if (folderUri != null) {
                mContext.getContentResolver()
                        .takePersistableUriPermission(folderUri,
                                Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                LauncherSettings.saveMusicWidgetFolder(mContext, folderUri.toString());
                ((Activity) mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        prepareWidget();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Stops the ticker while the thumb is dragged, so updates don't move it under the finger.
        removeSeekbarCallbacks();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Seeks to the released percentage with no offset and restarts the ticker.
        updateSeekbar(seekBar.getProgress(), 0);
    }

    /**
     * Changes playback only, not the button or the ticker; play below does the same.
     */
    public void pause() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    public void play() {
        if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
        }
    }

    /** The song's place in the widget's list (the playlist may show a filtered part of it). */
    public int indexOf(Song song) {
        // Uses the list's equals lookup and returns -1 for a song not in it; playTrack expects
        // this list index.
        return songsList.indexOf(song);
    }

    public void playTrack(int position) {
        // An out-of-range position gets the same message as an empty list.
        if (songsList == null || songsList.isEmpty() || position < 0 || position >= songsList.size()) {
            Toast.makeText(mContext, "Songs not found", Toast.LENGTH_LONG).show();
            return;
        }
        prepareMediaPlayer(position);
        if (currentSongIndex == -1) {
            removeSeekbarCallbacks();
            setPlayPauseBtn();
            return;
        }
        mediaPlayer.start();
        play_iv.setImageResource(R.drawable.pause);
        setSongDetails(songsList.get(position));
        removeSeekbarCallbacks();
        seekBarCallback();
    }

    public void prepareWidget() {
        // Songs are read on a new thread, then the index and the player are set on the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String musicFolderUri = LauncherSettings.getMusicWidgetFolder(mContext);
                    // A folder saved by onFolderSelected takes priority over the device-wide song
                    // list.
                    if (musicFolderUri != null && !musicFolderUri.isEmpty()) {
                        songsList = LauncherUtils.getSongsListFromFolder(mContext, Uri.parse(musicFolderUri));
                    } else {
                        songsList = LauncherUtils.getSongsList(mContext);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Only marks the failure; the toast is shown on the UI thread below.
                    isExceptionOccurred = true;
                }
                ((Activity) mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (songsList != null && !songsList.isEmpty()) {
                            for (int i = 0; i < songsList.size(); i++) {
                                // Restores the last saved track by id. Without a match the index
                                // keeps its current value, and index 0 is prepared when that is
                                // -1 or past the end of the list.
                                if (songsList.get(i).getmId() == LauncherSettings.getMusicWidgetId(mContext)) {
                                    currentSongIndex = i;
                                    break;
                                }
                            }
                            // A kept index beyond a shorter reloaded list falls back to index 0.
                            if (currentSongIndex != -1 && currentSongIndex < songsList.size()) {
                                prepareMediaPlayer(currentSongIndex);
                            } else {
                                prepareMediaPlayer(0);
                            }
                            if (currentSongIndex != -1) {
                                setSongDetails(songsList.get(currentSongIndex));
                                // The ticker runs once and is removed after a second, which fills
                                // in duration, position and bar without starting playback.
                                seekBarCallback();
                                mHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        removeSeekbarCallbacks();
                                    }
                                }, 1000);
                            }
                            setPlayPauseBtn();
                            return;
                        }
                        // An empty or null list after a load error shows the device-restriction
                        // message, otherwise the not-found one.
                        if (isExceptionOccurred) {
                            Toast.makeText(mContext, mContext.getString(R.string.mobile_doesnt_allow), Toast.LENGTH_LONG).show();
                            isExceptionOccurred = false;
                        } else {
                            Toast.makeText(mContext, "Songs not found", Toast.LENGTH_LONG).show();
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * After release the player stays null until prepareMediaPlayer creates another, and Picasso's
     * shutdown is final, so mPicasso loads no more art.
     */
    public void releaseMediaPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (mPicasso != null) {
            mPicasso.shutdown();
        }
        albumArtTarget = null;
        removeSeekbarCallbacks();
    }

    public void removeSeekbarCallbacks() {
        mHandler.removeCallbacks(mUpdateMediaSeekbar);
    }

    /**
     * Schedules one update a second from now; the update reposts itself, so removeSeekbarCallbacks
     * is what stops it.
     */
    public void seekBarCallback() {
        mHandler.postDelayed(mUpdateMediaSeekbar, 1000);
    }

    //  Update positioning data on an interval of 1 second.
    private final Runnable mUpdateMediaSeekbar = new Runnable() {
        @Override
        public void run() {
            // Position as a percentage: 30000 ms of 120000 ms sets the bar to 25. The float cast
            // keeps the long division from truncating to 0.
            long totalDuration = mediaPlayer.getDuration();
            long currentDuration = mediaPlayer.getCurrentPosition();
            tv_duration.setText(LauncherUtils.getFormattedTime(totalDuration));
            tv_progress.setText(LauncherUtils.getFormattedTime(currentDuration));
            // Update the progress bar
            media_seekbar.setProgress((int) ((float) currentDuration / totalDuration * 100));
            mHandler.postDelayed(this, 1000);
        }
    };

    /**
     * The next album-art load replaces this background with its own tinted drawable.
     */
    public void setBackground(GradientDrawable intColor) {
        ll_bg.setBackground(intColor);
    }

    public void setPlayPauseBtn() {
        // Follows the player's real state, so it shows play after a failed prepare or after
        // release.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            play_iv.setImageResource(R.drawable.pause);
        } else {
            play_iv.setImageResource(R.drawable.play);
        }
    }
}
