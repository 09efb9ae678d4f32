package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;

import com.calroro.w10launcher.games.GameActivity;
import com.real.launcher.wp.ten.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A challenge run on a game screen. The board plays the challenge's seed once; the result is kept
 * under "result_ID" in the challenges store until it is sent, leaving marks "status_ID" = "left",
 * and an attempt paused earlier ("attempt_ID": time,moves,points) goes on from its time and moves.
 */
public final class LimitedQueue {
    public final Activity activity;
    public final DesktopView board;
    public final PlayerInfo game;
    public final String challengeId;
    public final String rule;
    public final String settings;
    public boolean isFinished;
    public long timeOffset;
    public long movesOffset;

    public LimitedQueue(Activity activity, DesktopView board, PlayerInfo game, String challengeId, String rule, String settings) {
        this.activity = activity;
        this.board = board;
        this.game = game;
        this.challengeId = challengeId;
        this.rule = rule;
        this.settings = settings;
        SharedPreferences prefs = QueueStore.prefs(activity);
        this.isFinished = prefs.contains("result_" + challengeId) || prefs.contains("status_" + challengeId);
        String[] attempt = prefs.getString("attempt_" + challengeId, "").split(",");
        if (attempt.length == 3) {
            try {
                this.timeOffset = Long.parseLong(attempt[0]);
                this.movesOffset = Long.parseLong(attempt[1]);
            } catch (NumberFormatException ignored) { }
        }
    }

    /** Keeps the run's result for sending (QueueStore.syncResults) and ends the run. */
    public final void submit(QueueItem item) {
        try {
            JSONObject body = new JSONObject().put("solved", item.solved).put("time_ms", item.elapsed + timeOffset)
                    .put("moves", item.moves + movesOffset).put("points", item.points);
            QueueStore.prefs(activity).edit().putString("result_" + challengeId, body.toString())
                    .remove("attempt_" + challengeId).apply();
        } catch (JSONException ignored) { }
        isFinished = true;
        QueueStore.syncResults(activity, null);
    }

    /** Ends the run without a result. */
    public final void markLeft() {
        QueueStore.prefs(activity).edit().putString("status_" + challengeId, "left").remove("attempt_" + challengeId).apply();
        isFinished = true;
    }

    /** Plays a joined challenge. */
    public static void openRoom(Activity activity, RoomInfo challenge, boolean unused) {
        activity.startActivity(new Intent(activity, GameActivity.class).putExtra("game", challenge.game)
                .putExtra("challenge_id", challenge.roomId).putExtra("challenge_seed", challenge.seed)
                .putExtra("challenge_settings", challenge.settings).putExtra("challenge_rule", challenge.rule));
    }

    /** Shares a challenge's code and link (gameschallenge://challenge/ID, opened by ChallengeActivity). */
    public static void share(Activity activity, PlayerInfo game, RoomInfo challenge) {
        String text = activity.getString(game.labelRes) + " \u00B7 " + activity.getString(R.string.chl_code) + " "
                + challenge.code + "\ngameschallenge://challenge/" + challenge.roomId;
        activity.startActivity(Intent.createChooser(new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, text), activity.getString(R.string.chl_share)));
    }
}
