package unnamed;

import android.media.MediaPlayer;

/** Kind 1: the music widget's player is ready; it starts if a play was asked for meanwhile. */
public final class PlayerPreparedListener implements MediaPlayer.OnPreparedListener {
    public final ActiveSession session;
    public final byte kind;

    public PlayerPreparedListener(ActiveSession session, byte kind) {
        this.session = session;
        this.kind = kind;
    }

    @Override
    public final void onPrepared(MediaPlayer mp) {
        ActiveSession session = this.session;
        session.prepared = false;
        session.durationView.setText(LauncherUtils.getFormattedTime(mp.getDuration()));
        if (session.autoPlay) {
            session.autoPlay = false;
            mp.start();
            session.startProgressUpdates();
        }
        session.updatePlayButton();
    }
}
