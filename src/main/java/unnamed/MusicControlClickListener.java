/*
 * Handles three music buttons by the action code given at construction: 0 toggles play and pause,
 * 1 steps to the previous song, and any other value steps to the next. Each action checks storage
 * permission before touching the song list. Without permission, it asks ActiveSession to check
 * permission and load instead of acting. A missing or empty song list, or a step past either end,
 * shows a toast and changes nothing.
 */
package unnamed;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.TextView;

import com.calroro.w10launcher.model.SongModel;
import com.real.launcher.wp.ten.R;

import java.util.ArrayList;

public final class MusicControlClickListener implements View.OnClickListener {
    public final byte action;
    public final ActiveSession controller;
    public final Context context;

    public MusicControlClickListener(ActiveSession controller, Context context, byte action) {
        this.action = action;
        this.controller = controller;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                ActiveSession controller = this.controller;
                // With no MediaPlayer, the click is ignored silently, even before the permission
                // check.
                if (controller.player == null) {
                    return;
                }
                if (!controller.hasStoragePermission()) {
                    controller.checkPermissionAndLoad();
                    return;
                }
                int current = controller.currentIndex;
                // Play/pause needs a chosen song: a currentIndex of -1, or no songs, shows
                // songs_not_found.
                if (current != -1 && controller.songs != null && !controller.songs.isEmpty()) {
                    if (!controller.player.isPlaying()) {
                        // Song details are filled in from the current song only when the title
                        // view is still empty.
                        if (((TextView) controller.root.findViewById(R.id.music_tv)).getText().toString().isEmpty()) {
                            controller.updateSongInfo((SongModel) controller.songs.get(controller.currentIndex));
                        }
                        MediaPlayer mediaPlayer = controller.player;
                        if (mediaPlayer != null) {
                            if (controller.prepared) {
                                controller.autoPlay = true;
                            } else {
                                mediaPlayer.start();
                            }
                        }
                        // Progress updates start when playback resumes and stop on pause;
                        // updatePlayButton then refreshes the button in both cases.
                        controller.startProgressUpdates();
                    } else {
                        controller.player.pause();
                        controller.stopProgressUpdates();
                    }
                    controller.updatePlayButton();
                    return;
                }
                MiscUtils.makeToast(this.context, R.string.songs_not_found, 1).show();
                return;
            case 1:
                ActiveSession controller2 = this.controller;
                if (!controller2.hasStoragePermission()) {
                    controller2.checkPermissionAndLoad();
                    return;
                }
                if (controller2.songs != null && !controller2.songs.isEmpty()) {
                    int position = controller2.currentIndex;
                    // At index 0 there is no previous song, so first_song_playing is shown; a
                    // currentIndex of -1 also lands here.
                    if (position > 0) {
                        controller2.playSong(position - 1, true);
                        // The UI is refreshed only if currentIndex is not -1 after playSong. The
                        // button then shows pause, and progress updates are stopped and started
                        // again.
                        if (controller2.currentIndex != -1) {
                            controller2.playButton.setImageResource(R.drawable.pause);
                            controller2.updateSongInfo((SongModel) controller2.songs.get(controller2.currentIndex));
                            controller2.stopProgressUpdates();
                            controller2.startProgressUpdates();
                            return;
                        }
                        return;
                    }
                    MiscUtils.makeToast(this.context, R.string.first_song_playing, 1).show();
                    return;
                }
                MiscUtils.makeToast(this.context, R.string.songs_not_found, 1).show();
                return;
            default:
                ActiveSession controller3 = this.controller;
                if (!controller3.hasStoragePermission()) {
                    controller3.checkPermissionAndLoad();
                    return;
                }
                if (controller3.songs != null && !controller3.songs.isEmpty()) {
                    // Next is allowed below the last index: with 5 songs, index 4 shows
                    // last_song_playing, while a currentIndex of -1 passes the check and plays
                    // index 0.
                    if (controller3.currentIndex < controller3.songs.size() - 1) {
                        controller3.playSong(controller3.currentIndex + 1, true);
                        if (controller3.currentIndex != -1) {
                            controller3.playButton.setImageResource(R.drawable.pause);
                            controller3.updateSongInfo((SongModel) controller3.songs.get(controller3.currentIndex));
                            controller3.stopProgressUpdates();
                            controller3.startProgressUpdates();
                            return;
                        }
                        return;
                    }
                    MiscUtils.makeToast(this.context, R.string.last_song_playing, 1).show();
                    return;
                }
                MiscUtils.makeToast(this.context, R.string.songs_not_found, 1).show();
                return;
        }
    }
}
