/*
 * Kind 0 runs off the UI thread and hands its result to kind 3 on it through session.songs, where
 * null means reading failed; kind 1 keeps itself going by reposting on session.handler; kind 2
 * leaves the work to session.loadSongs.
 */
package unnamed;

import android.app.Activity;
import android.net.Uri;

import com.calroro.w10launcher.model.SongModel;
import com.real.launcher.wp.ten.R;

import java.util.ArrayList;

/**
 * The music widget's runnables, by kind. 0: reads the songs (the chosen folder, else the device
 * library) off the UI thread, then restores the saved song on it (kind 3). 1: the one-second
 * progress update. 2: reloads after a folder was chosen.
 */
public final class MusicListHost implements Runnable {
    public final ActiveSession session;
    public final byte kind;

    public MusicListHost(ActiveSession session, byte kind) {
        this.session = session;
        this.kind = kind;
    }

    @Override
    public final void run() {
        ActiveSession session = this.session;
        switch (this.kind) {
            case 0: {
                ArrayList songs;
                try {
                    // An empty folder path counts as none and falls back to the device library.
                    String folder = PreferenceStore.getPrefs(session.context.getApplicationContext())
                            .getString("music_widget_folder_path", null);
                    songs = new ArrayList(folder != null && !folder.isEmpty()
                            ? LauncherUtils.getSongsListFromFolder(session.context, Uri.parse(folder))
                            : LauncherUtils.getSongsList(session.context));
                } catch (Exception e) {
                    // Failure leaves songs null, which the default branch reports apart from an
                    // empty result.
                    Logger.logException("MusicWidget", e);
                    songs = null;
                }
                session.songs = songs;
                ((Activity) session.context).runOnUiThread(new MusicListHost(session, (byte) 3));
                return;
            }
            case 1: {
                long total = session.player.getDuration();
                long current = session.player.getCurrentPosition();
                session.durationView.setText(LauncherUtils.getFormattedTime(total));
                session.progressView.setText(LauncherUtils.getFormattedTime(current));
                // Percent played: 30000 ms of 120000 gives 30000 / 120000 × 100 = 25.
                session.seekBar.setProgress((int) ((float) current / total * 100.0f));
                // Reposts itself every second, so it keeps going until it is removed from the
                // handler.
                session.handler.postDelayed(this, 1000L);
                return;
            }
            case 2:
                session.loadSongs();
                return;
            default: {
                if (session.songs == null || session.songs.isEmpty()) {
                    // Null songs means reading failed; an empty list that none were found.
                    MiscUtils.makeToast(session.context, session.songs == null ? R.string.mobile_doesnt_allow
                            : R.string.songs_not_found, 1).show();
                    // Swapped for an empty list so later code sees a non-null list.
                    session.songs = new ArrayList();
                    return;
                }
                // The id of the last song, or -1 when none was saved; no match leaves index at 0,
                // the first song.
                long savedId = PreferenceStore.getPrefs(session.context.getApplicationContext())
                        .getLong("music_widget_data", -1L);
                int index = 0;
                for (int i = 0; i < session.songs.size(); i++) {
                    if (((SongModel) session.songs.get(i)).getmId() == savedId) {
                        index = i;
                        break;
                    }
                }
                // Restores the song with false as the second argument, then fills in its info and
                // the play button.
                session.playSong(index, false);
                session.updateSongInfo((SongModel) session.songs.get(index));
                session.updatePlayButton();
            }
        }
    }
}
