/*
 * Stores the time a game was opened in the "games_plays" preferences, keyed by the enum constant's
 * name, so each newer open overwrites the older time.
 */
package unnamed;

import android.content.Context;

/** Play-log work, by kind: 1 a game was opened at the given time. */
public final class PlayRecordTask implements Runnable {
    public final Context context;
    public final long time;
    public final PlayerInfo game;
    public final byte kind;

    public PlayRecordTask(Context context, long time, PlayerInfo game, byte kind) {
        this.context = context;
        this.time = time;
        this.game = game;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Any other kind does nothing.
        if (kind == 1) {
            context.getSharedPreferences("games_plays", Context.MODE_PRIVATE).edit().putLong(game.name(), time).apply();
        }
    }
}
