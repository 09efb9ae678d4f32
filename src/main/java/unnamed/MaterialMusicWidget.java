/*
 * Drives a small music player view with one MediaPlayer. Once audio or storage permission is held,
 * a background thread loads a song list, and the UI thread prepares the last saved song, or the
 * first, and shows its title. Play/pause, previous and next buttons move currentSongIndex through
 * the list, and each track change goes through prepareMediaPlayer, which saves the song id so a
 * later load resumes there. A Runnable on mHandler refreshes the seek bar and time labels once a
 * second. A finished track moves playback to the next song, wrapping to the first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.calroro.w10launcher.activity.MainActivity;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class MaterialMusicWidget implements SeekBar.OnSeekBarChangeListener {
    private final Context mContext;
    private final View view;
    /**
     * Replaced as a whole by the loader thread in prepareWidget; callers guard against null and
     * empty before indexing.
     */
    private List<Song> songsList = new ArrayList<>();
    /**
     * -1 means no song is prepared; prepareMediaPlayer resets it to -1 on failure, so callers
     * check it right after.
     */
    private int currentSongIndex = -1;
    public MediaPlayer mediaPlayer;
    /**
     * Set when reading songs throws and cleared once the matching message is shown, to tell that
     * case from an empty list.
     */
    private boolean isExceptionOccurred;
    private final ImageButton btn_play_pause;
    private final SeekBar media_seekbar;
    private final TextView tv_progress;
    private final TextView tv_duration;
    /**
     * The no-argument Handler is bound to the looper of the thread that builds this widget, so the
     * refresh runs there.
     */
    public final Handler mHandler = new Handler();
    /**
     * Refreshes both time labels and the seek bar from the player, then reposts itself, so it
     * keeps ticking until removeSeekbarCallbacks is called.
     */
    private final Runnable mUpdateMediaSeekbar = new Runnable() {
        @Override
        public void run() {
            long totalDuration = mediaPlayer.getDuration();
            long currentDuration = mediaPlayer.getCurrentPosition();
            tv_duration.setText(LauncherUtils.getFormattedTime(totalDuration));
            tv_progress.setText(LauncherUtils.getFormattedTime(currentDuration));

            // The seek bar works in percent: 30000 ms played of 120000 ms gives 0.25 * 100 = 25.
            media_seekbar.setProgress((int) (((float) currentDuration / totalDuration) * 100));

            // Run again after 1 second
            mHandler.postDelayed(this, 1000);
        }
    };

    /**
     * The context must be a MainActivity, since it is cast to one here and to Activity for
     * permission requests and UI-thread posts.
     */
    public MaterialMusicWidget(Context context) {
        mContext = context;
        mediaPlayer = new MediaPlayer();
        ((MainActivity) mContext).materialMusicWidget = this;
        // A finished track prepares and starts the next song; after a failed prepare the refresh
        // stops and the button shows play.
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (songsList != null && !songsList.isEmpty()) {
                    // With 5 songs, index 4 is the last, so playback wraps to index 0; unlike
                    // nextTrack there is no end-of-list message.
                    if (currentSongIndex < songsList.size() - 1) {
                        prepareMediaPlayer(currentSongIndex + 1);
                    } else {
                        prepareMediaPlayer(0);
                    }
                    if (currentSongIndex != -1) {
                        setSongDetails(songsList.get(currentSongIndex));

                        mediaPlayer.start();

                        removeSeekbarCallbacks();
                        seekBarCallback();
                    } else {
                        removeSeekbarCallbacks();
                        setPlayPauseBtn();
                    }
                }
            }
        });


        view = LayoutInflater.from(context).inflate(LayoutResources2.material_music_widget_layout, null, false);
        btn_play_pause = view.findViewById(ViewIds.btn_play_pause);
        media_seekbar = view.findViewById(ViewIds.media_seekbar);
        tv_progress = view.findViewById(ViewIds.tv_progress);
        tv_duration = view.findViewById(ViewIds.tv_duration);

        media_seekbar.setOnSeekBarChangeListener(this);

        // If permission is already held this starts loading songs at once; otherwise the user is
        // asked, and no list is loaded here.
        getStoragePermission();

        view.findViewById(ViewIds.btn_play_pause).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mediaPlayer == null) {
                    return;
                }
                if (isPermissionGranted()) {
                    if (currentSongIndex != -1 && (songsList != null && !songsList.isEmpty())) {
                        if (!mediaPlayer.isPlaying()) {
                            // The title is set here only if the view is still empty, as when the
                            // song has no title or details were never shown.
                            if (((TextView) view.findViewById(ViewIds.music_tv)).getText().toString().isEmpty()) {
                                setSongDetails(songsList.get(currentSongIndex));
                            }
                            mediaPlayer.start();
                            seekBarCallback();
                        } else {
                            mediaPlayer.pause();
                            removeSeekbarCallbacks();
                        }

                        setPlayPauseBtn();
                    } else {
                        Toast.makeText(context, "Songs not found", Toast.LENGTH_LONG).show();
                    }
                } else {
                    getStoragePermission();
                }
            }
        });

        view.findViewById(ViewIds.btn_prev).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isPermissionGranted()) {
                    previousTrack(context);
                } else {
                    getStoragePermission();
                }
            }
        });

        view.findViewById(ViewIds.btn_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isPermissionGranted()) {
                    nextTrack(context);
                } else {
                    getStoragePermission();
                }
            }
        });
    }

    /**
     * Audio permissions are asked for from TIRAMISU on and storage permissions before it, with
     * request codes 39 and 37; if already granted, loading starts instead.
     */
    private void getStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (!LauncherUtils.hasPermissions(mContext, MainActivity.AUDIO_PERMISSIONS)) {
                EasyPermissions.requestPermissions(((Activity) mContext), mContext.getString(StringResources.rationale_storage_widget), 39, MainActivity.AUDIO_PERMISSIONS);
            } else {
                prepareWidget();
            }
        } else {
            if (!LauncherUtils.hasPermissions(mContext, MainActivity.STORAGE_PERMISSIONS)) {
                EasyPermissions.requestPermissions(((Activity) mContext), mContext.getString(StringResources.rationale_storage_widget), 37, MainActivity.STORAGE_PERMISSIONS);
            } else {
                prepareWidget();
            }
        }
    }

    private boolean isPermissionGranted() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return LauncherUtils.hasPermissions(mContext, MainActivity.AUDIO_PERMISSIONS);
        } else {
            return LauncherUtils.hasPermissions(mContext, MainActivity.STORAGE_PERMISSIONS);
        }
    }

    /**
     * Moves one song forward without wrapping, starts it and restarts the refresh; at the last
     * index it only shows a message.
     */
    private void nextTrack(Context context) {
        if (songsList != null && !songsList.isEmpty()) {
            if (currentSongIndex < songsList.size() - 1) {
                prepareMediaPlayer(currentSongIndex + 1);
                if (currentSongIndex != -1) {
                    mediaPlayer.start();
                    btn_play_pause.setImageResource(DrawableIds.pause);
                    setSongDetails(songsList.get(currentSongIndex));

                    removeSeekbarCallbacks();
                    seekBarCallback();
                }
            } else {
                Toast.makeText(context, "Last song is already playing", Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(context, "Songs not found", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Loads the song at songIndex, recreating the player if it was released. Any exception,
     * including an out-of-range index, is caught and leaves currentSongIndex at -1.
     */
    private void prepareMediaPlayer(int songIndex) {
        try {
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
            }
            mediaPlayer.stop();
            mediaPlayer.reset();

            currentSongIndex = songIndex;
            mediaPlayer.setDataSource(songsList.get(currentSongIndex).getmData());
            mediaPlayer.prepare();
            // Saving the song id lets prepareWidget reopen this song on its next load.
            LauncherSettings.setMusicWidgetId(mContext, songsList.get(currentSongIndex).getmId());
        } catch (Exception e) {
            currentSongIndex = -1;
            e.printStackTrace();
        }
    }

    /**
     * Moves one song back without wrapping; at index 0 it only shows a message, and after a
     * successful prepare it plays and restarts the refresh.
     */
    private void previousTrack(Context context) {
        if (songsList != null && !songsList.isEmpty()) {
            if (currentSongIndex > 0) {
                prepareMediaPlayer(currentSongIndex - 1);

                if (currentSongIndex != -1) {
                    mediaPlayer.start();
                    btn_play_pause.setImageResource(DrawableIds.pause);
                    setSongDetails(songsList.get(currentSongIndex));

                    removeSeekbarCallbacks();
                    seekBarCallback();
                }
            } else {
                Toast.makeText(context, "First song is already playing", Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(context, "Songs not found", Toast.LENGTH_LONG).show();
        }
    }

    private void setSongDetails(Song song) {
        if (song.getmTitle() != null && !song.getmTitle().isEmpty()) {
            ((TextView) view.findViewById(ViewIds.music_tv)).setText(song.getmTitle());
            ((TextView) view.findViewById(ViewIds.music_tv)).setSelected(true);
        }
    }

    /**
     * Converts a percent into a position in milliseconds, adds duration as an offset, seeks, and
     * restarts the refresh.
     */
    private void updateSeekbar(int progress, int duration) {
        removeSeekbarCallbacks();
        if (mediaPlayer == null) {
            return;
        }
        // With progress 25 and a 200000 ms song, the target is 25 * 200000 / 100 = 50000 ms.
        int currentPosition = (int) (((float) progress * mediaPlayer.getDuration()) / 100);

        mediaPlayer.seekTo(currentPosition + duration);

        seekBarCallback();
    }


    public View getViewContainer() {
        return view;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        removeSeekbarCallbacks();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        updateSeekbar(seekBar.getProgress(), 0);

    }

    /**
     * Pauses without touching the button icon or the refresh Runnable; play likewise leaves them
     * as they are.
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

    /**
     * Reads the song list off the UI thread, then returns to the UI thread to choose and prepare
     * the song and update the views.
     */
    public void prepareWidget() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    songsList = LauncherUtils.getSongsList(mContext);
                } catch (Exception e) {
                    e.printStackTrace();
                    isExceptionOccurred = true;
                }
                ((Activity) mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (songsList != null && songsList.size() > 0) {
                            for (int i = 0; i < songsList.size(); i++) {
                                // Resumes at the first song whose id matches the saved one; if
                                // none matches and the index is -1, the first song is used.
                                if (songsList.get(i).getmId() == LauncherSettings.getMusicWidgetId(mContext)) {
                                    currentSongIndex = i;
                                    break;
                                }
                            }
                            if (currentSongIndex != -1) {
                                prepareMediaPlayer(currentSongIndex);
                            } else {
                                prepareMediaPlayer(0);
                            }

                            if (currentSongIndex != -1) {
                                setSongDetails(songsList.get(currentSongIndex));

                                // Both Runnables are posted with a 1000 ms delay in this order, so
                                // the refresh runs once to fill the views and its repost is
                                // removed before running.
                                seekBarCallback();

                                mHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        removeSeekbarCallbacks();
                                    }
                                }, 1000);
                            }
                            setPlayPauseBtn();
                        } else {
                            // An exception while loading shows the device message once and clears
                            // the flag; an empty or null list shows a not-found message.
                            if (isExceptionOccurred) {
                                Toast.makeText(mContext, mContext.getString(StringResources.mobile_doesnt_allow), Toast.LENGTH_LONG).show();
                                isExceptionOccurred = false;
                            } else {
                                Toast.makeText(mContext, "Songs not found", Toast.LENGTH_LONG).show();
                            }
                        }

                    }
                });
            }
        }).start();
    }

    /**
     * After release the player is null; prepareMediaPlayer creates a new one on the next track
     * change, while the play button ignores clicks until then.
     */
    public void releaseMediaPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        removeSeekbarCallbacks();
    }

    public void removeSeekbarCallbacks(){
        mHandler.removeCallbacks(mUpdateMediaSeekbar);
    }


    /**
     * Posts one refresh after 1000 ms; calling it again without removeSeekbarCallbacks leaves two
     * copies reposting themselves.
     */
    public void seekBarCallback(){
        mHandler.postDelayed(mUpdateMediaSeekbar, 1000);
    }

    public void setPlayPauseBtn(){
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            btn_play_pause.setImageResource(DrawableIds.pause);
        } else {
            btn_play_pause.setImageResource(DrawableIds.play);
        }
    }
}
