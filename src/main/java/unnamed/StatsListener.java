package unnamed;

import com.calroro.w10launcher.games.GamesActivity;

/** Outcome of sending the games progress, by kind: 1 from the games hub; a sent day is not sent again. */
public final class StatsListener implements FetchConsumer {
    public final GamesActivity activity;
    public final byte kind;

    public StatsListener(GamesActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void accept(AppDatabaseHolder result) {
        if (result.isSuccessful()) {
            activity.gameStats.prefs.edit().putLong("synced_day", DrawerState.today()).apply();
        }
    }
}
