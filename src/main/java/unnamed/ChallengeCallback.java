package unnamed;

import android.app.Activity;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.calroro.w10launcher.games.ChallengesActivity;
import com.calroro.w10launcher.games.LeaderboardActivity;

import java.util.List;

/**
 * Results for the challenges screen, by kind: 0 a join by code, 2 the list of challenges
 * (games-server outcomes); 3 the profile screen closed (a join waiting for a name goes on).
 */
public final class ChallengeCallback implements FetchConsumer, ActivityResultCallback<ActivityResult> {
    public final ChallengesActivity activity;
    public final byte kind;

    public ChallengeCallback(ChallengesActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        String code = activity.pendingJoinCode;
        activity.pendingJoinCode = null;
        if (result.getResultCode() == Activity.RESULT_OK && code != null) activity.joinChallenge(code);
    }

    @Override
    public void accept(AppDatabaseHolder result) {
        if (activity.isFinishing() || activity.isDestroyed()) return;
        switch (kind) {
            case 0:
                activity.joinButton.setEnabled(true);
                if (!result.isSuccessful()) {
                    activity.errorText.setText(LeaderboardActivity.errorMessageFor(activity, (String) result.source));
                    activity.errorText.setVisibility(View.VISIBLE);
                    return;
                }
                RoomInfo joined = (RoomInfo) result.value;
                activity.codeInput.setText("");
                activity.selectedId = joined.roomId;
                activity.upsertChallenge(joined);
                activity.renderChallenges();
                return;
            case 2:
                if (result.isSuccessful()) {
                    activity.challenges = (List<RoomInfo>) result.value;
                } else if (!activity.challenges.isEmpty()) {
                    return;
                }
                activity.renderChallenges();
                return;
        }
    }
}
