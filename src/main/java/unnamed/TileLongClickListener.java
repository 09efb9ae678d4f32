/*
 * Opens a game's leaderboard on a long press, starting LeaderboardActivity from the stored games
 * hub with the game's name and the period "ALL" as extras.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.calroro.w10launcher.games.GamesActivity;
import com.calroro.w10launcher.games.LeaderboardActivity;

/** Long presses of the games hub, by kind: 1 a game tile opens that game's leaderboard. */
public final class TileLongClickListener implements View.OnLongClickListener {
    public final byte kind;
    public final GamesActivity activity;
    public final PlayerInfo game;

    public TileLongClickListener(byte kind, GamesActivity activity, PlayerInfo game) {
        this.kind = kind;
        this.activity = activity;
        this.game = game;
    }

    @Override
    public boolean onLongClick(View view) {
        activity.startActivity(new Intent(activity, LeaderboardActivity.class)
                .putExtra("game", game.name()).putExtra("period", "ALL"));
        // Returning true marks the long press as handled, so the view does not also take it as a
        // click.
        return true;
    }
}
