/*
 * Turns a finished leaderboard fetch into the screen's rows. It drops results that no longer
 * matter, clears the previous rows, then shows either an error state or one row per entry plus the
 * own-rank row. addCells builds every row, so the list and the own-rank row share one cell layout.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calroro.w10launcher.games.LeaderboardActivity;
import com.real.launcher.wp.ten.R;

/** Shows a loaded leaderboard page (or the error) unless the player has moved to another tab. */
public final class LeaderboardCallback implements FetchConsumer {
    /**
     * The period this fetch was started for, compared with the activity's current period when the
     * result arrives.
     */
    public final int period;
    public final LeaderboardActivity activity;

    public LeaderboardCallback(int period, LeaderboardActivity activity) {
        this.period = period;
        this.activity = activity;
    }

    @Override
    public void accept(AppDatabaseHolder result) {
        if (activity.isFinishing() || activity.period != period) return;
        activity.loadingIndicator.setVisibility(View.GONE);
        // All three containers are emptied first, so a reload or retry never stacks rows on top of
        // older ones.
        activity.listContainer.removeAllViews();
        activity.ownRankRow.removeAllViews();
        activity.ownRankRow.setVisibility(View.GONE);
        Leaderboard board = (Leaderboard) result.value;
        // A successful fetch with no board or a disabled game shows the game_disabled message with
        // retry hidden; a failed fetch passes result.source as the error key and shows retry.
        if (!result.isSuccessful() || board == null || !board.enabled) {
            activity.statusText.setText(LeaderboardActivity.errorMessageFor(activity,
                    result.isSuccessful() ? "game_disabled" : (String) result.source));
            activity.statusText.setVisibility(View.VISIBLE);
            activity.retryButton.setVisibility(result.isSuccessful() ? View.GONE : View.VISIBLE);
            return;
        }
        for (Leaderboard.Entry entry : board.entries) {
            LinearLayout row = new LinearLayout(activity);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(0, activity.dpToPx(8), 0, activity.dpToPx(8));
            addCells(row, entry, board.unit);
            activity.listContainer.addView(row);
        }
        if (board.me != null) {
            addCells(activity.ownRankRow, board.me, board.unit);
            activity.ownRankRow.setVisibility(View.VISIBLE);
        }
    }

    /** Rank, avatar, name (own entry in bold) and the score in the game's unit. */
    private void addCells(LinearLayout row, Leaderboard.Entry entry, String unit) {
        TextView rank = activity.createTextView(15, R.color.tg_text_secondary, true);
        rank.setText(String.valueOf(entry.rank));
        // Rank gets a fixed 40 dp column and the name takes weight 1, so ranks line up and the
        // score sits at the right edge.
        row.addView(rank, new LinearLayout.LayoutParams(activity.dpToPx(40), LinearLayout.LayoutParams.WRAP_CONTENT));
        ImageView avatar = new ImageView(activity);
        LeaderboardActivity.loadAvatar(avatar, entry.avatarUrl, 36);
        LinearLayout.LayoutParams avatarParams = new LinearLayout.LayoutParams(activity.dpToPx(36), activity.dpToPx(36));
        avatarParams.rightMargin = activity.dpToPx(12);
        row.addView(avatar, avatarParams);
        TextView name = activity.createTextView(15, R.color.tg_text_primary, entry.isMe);
        name.setText(entry.name);
        row.addView(name, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        TextView score = activity.createTextView(15, R.color.tg_text_primary, true);
        score.setText(LeaderboardActivity.formatScore(activity, unit, entry.score));
        row.addView(score);
    }
}
