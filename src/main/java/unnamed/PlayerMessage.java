/*
 * Carries a typed payload for a target listener through a Player's playback thread. send may be
 * called only once. It posts this object to the player's handler while the player is live, and
 * otherwise logs a warning and wakes any threads waiting on this message.
 */
package unnamed;

import android.os.Looper;

public final class PlayerMessage {
    public byte messageType;
    public Object payload;
    public boolean isSent;
    public final Player player;
    public final IndexedListener target;
    public final Looper looper;

    public PlayerMessage(Player player, IndexedListener target, Looper looper) {
        this.player = player;
        this.target = target;
        this.looper = looper;
    }

    public final void send() {
        // A second call to send fails this check, because isSent is already true.
        Assertions.checkState(!this.isSent);
        this.isSent = true;
        Player player = this.player;
        // Posting happens only while the player is unreleased and its playback thread is still
        // running; otherwise the message is not delivered.
        if (!player.released && player.playbackLooper.getThread().isAlive()) {
            // Hand the message over to the playback thread.
            player.handler.obtainMessage(14, this).sendToTarget();
            return;
        }
        LogUtil.warn("ExoPlayerImplInternal", "Ignoring messages sent after release.");
        notifyWaiters(false);
    }

    public final synchronized void notifyWaiters(boolean wakeAll) {
        // Wakes every thread blocked in wait on this object; the method is synchronized because
        // notifyAll requires holding its monitor.
        notifyAll();
    }
}
