/*
 * Routes the leaderboard screen's button clicks by kind to finishing, opening the player profile
 * or reloading.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.calroro.w10launcher.games.LeaderboardActivity;
import com.calroro.w10launcher.games.PlayerProfileActivity;

/** The leaderboard screen's clicks, by kind: 0 back, 1 profile button, 2 own rank row, 3 retry. */
public final class LeaderboardClickListener implements View.OnClickListener {
    public final LeaderboardActivity activity;
    public final byte kind;

    public LeaderboardClickListener(LeaderboardActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                activity.finish();
                break;
            case 1:
            // The profile button and the own rank row open the same profile screen, with no
            // extras.
            case 2:
                activity.startActivity(new Intent(activity, PlayerProfileActivity.class));
                break;
            // Kind 3, and any other value, retries the load.
            default:
                activity.loadLeaderboard();
                break;
        }
    }
}
