/*
 * Advances the session when the media player finishes a track, then shows the new song's info and
 * restarts the progress updates for it.
 */
package unnamed;

import android.media.MediaPlayer;

import com.calroro.w10launcher.model.SongModel;

/** Kind 1: the music widget's song ended; the next one plays, after the last the first. */
public final class PlayerCompletionListener implements MediaPlayer.OnCompletionListener {
    public final ActiveSession session;
    public final byte kind;

    public PlayerCompletionListener(ActiveSession session, byte kind) {
        this.session = session;
        this.kind = kind;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        ActiveSession session = this.session;
        if (session.songs == null || session.songs.isEmpty()) {
            return;
        }
        // Wrap-around: with 5 songs, index 4 gives 0 and index 2 gives 3; an index of -1 gives 0.
        session.playSong(session.currentIndex < session.songs.size() - 1 ? session.currentIndex + 1 : 0, true);
        // An index of -1 would make get() throw, so the info update is skipped then.
        if (session.currentIndex != -1) {
            session.updateSongInfo((SongModel) session.songs.get(session.currentIndex));
        }
        session.stopProgressUpdates();
        session.startProgressUpdates();
    }
}
