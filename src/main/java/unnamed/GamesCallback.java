package unnamed;

import androidx.activity.result.ActivityResultCallback;

import com.calroro.w10launcher.games.GameReminder;
import com.calroro.w10launcher.games.GamesActivity;
import com.calroro.w10launcher.games.LeaderboardActivity;

import java.util.List;

/**
 * Callbacks of the games hub, by kind: games-server results 0 the popular games, 1 the running
 * events, 2 the player's profile (the avatar button); 3 the notification permission answer
 * (turns the daily reminder on when granted), 4 the search text changed.
 */
public final class GamesCallback implements QueryListener, ActivityResultCallback<Boolean>, FetchConsumer {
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
    public void accept(AppDatabaseHolder result) {
        if (!result.isSuccessful()) return;
        switch (kind) {
            case 0:
                activity.popularGameIds = (List<String>) result.value;
                activity.refreshIfActive();
                return;
            case 1:
                activity.events = (List<EventInfo>) result.value;
                activity.refreshIfActive();
                return;
            case 2:
                LeaderboardActivity.loadAvatar(activity.profileButton, ((Profile) result.value).avatarUrl, 40);
                return;
        }
    }

    @Override
    public void onQueryChanged(String query) {
        activity.searchQuery = query;
        activity.refreshIfActive();
    }

    /** Stores the reminder switch in the games progress and schedules the next reminder. */
    public static void enableReminder(GamesActivity activity) {
        activity.gameStats.prefs.edit().putBoolean("reminder", true).apply();
        GameReminder.scheduleReminder(activity);
        activity.refreshIfActive();
    }
}
