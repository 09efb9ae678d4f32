/*
 * Handles a game screen's score-request result and does nothing once the activity is finishing.
 * Kind 0 re-enables the challenge label and, on success, opens a share chooser with a text naming
 * the player and the score. Any other kind updates the status row with either a board link or a
 * retry prompt. Failure reasons become messages through errorText.
 */
package unnamed;

import android.content.Intent;
import android.widget.Toast;

import com.calroro.w10launcher.games.GameActivity;
import com.real.launcher.wp.ten.R;

/**
 * Outcome of a score request of a game screen, by kind: 0 the rank for a challenge (shared as a
 * "beat my score" text), 1 the submission (the status row then offers the board).
 */
public final class ScoreCallback implements FetchConsumer {
    public final GameActivity activity;
    public final int score;
    public final byte kind;

    public ScoreCallback(GameActivity activity, int score, byte kind) {
        this.activity = activity;
        this.score = score;
        this.kind = kind;
    }

    @Override
    public void accept(AppDatabaseHolder result) {
        GameActivity activity = this.activity;
        // A result that arrives after the screen began closing is dropped, so no views are touched
        // and no activity is started from it.
        if (activity.isFinishing()) {
            return;
        }
        if (kind == 0) {
            // The label is re-enabled before the success check, so the player can try the
            // challenge again after a failure.
            activity.challengeLabel.setEnabled(true);
            if (!result.isSuccessful()) {
                Toast.makeText(activity, errorText(result.source), Toast.LENGTH_SHORT).show();
                return;
            }
            Profile me = MainThreadBus.getProfile(activity);
            // Without a signed-in profile the name is empty instead of failing; the score comes
            // from this callback, not from the result.
            String text = activity.getString(R.string.eng_challenge_target, me != null ? me.name : "", String.valueOf(score));
            activity.startActivity(Intent.createChooser(new Intent(Intent.ACTION_SEND).setType("text/plain")
                    .putExtra(Intent.EXTRA_TEXT, text), activity.getString(R.string.chl_share)));
            return;
        }
        // Every kind besides 0 is handled as a submission.
        if (result.isSuccessful()) {
            activity.boardFinished = true;
            activity.setStatusText(null, R.string.lb_view_board, true, true);
        } else {
            activity.setStatusText(activity.getString(errorText(result.source)), R.string.lb_retry, true, false);
        }
    }

    /**
     * "offline" and "rate_limited" have their own strings; any other reason, including null, gets
     * the generic error.
     */
    public static int errorText(Object reason) {
        if ("offline".equals(reason)) return R.string.lb_offline;
        if ("rate_limited".equals(reason)) return R.string.lb_rate_limited;
        return R.string.lb_error;
    }
}
