package unnamed;

import android.content.SharedPreferences;

import androidx.activity.result.ActivityResultCallback;

import com.calroro.w10launcher.games.GameReminder;
import com.calroro.w10launcher.games.GamesActivity;

/**
 * Callbacks of the games hub, by kind: 3 the notification permission answer (turns the daily
 * reminder on when granted), 4 the search text changed.
 */
public final class GamesCallback implements QueryListener, ActivityResultCallback<Boolean> {
    public final GamesActivity activity;
    public final byte kind;

    public GamesCallback(GamesActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onActivityResult(Boolean granted) {
        if (Boolean.TRUE.equals(granted)) enableReminder(activity);
    }

    @Override
    public void onQueryChanged(String query) {
        activity.searchQuery = query;
        activity.refreshIfActive();
    }

    /** Stores the reminder switch in the games progress and schedules the next reminder. */
    public static void enableReminder(GamesActivity activity) {
        ((SharedPreferences) activity.gameStats.prefs).edit().putBoolean("reminder", true).apply();
        GameReminder.scheduleReminder(activity);
        activity.refreshIfActive();
    }
}
