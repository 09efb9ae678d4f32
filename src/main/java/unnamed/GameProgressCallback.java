package unnamed;

import com.calroro.w10launcher.games.GameActivity;

/** Outcome of sending the games progress, by kind: 0 from a game screen; a sent day is not sent again. */
public final class GameProgressCallback implements FetchConsumer {
    public final GameActivity activity;
    public final byte kind;

    public GameProgressCallback(GameActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void accept(AppDatabaseHolder result) {
        if (result.isSuccessful()) {
            activity.progressStore.prefs.edit().putLong("synced_day", DrawerState.today()).apply();
        }
    }
}
