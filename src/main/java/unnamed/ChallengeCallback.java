/*
 * Routes the challenges screen's results by kind. onActivityResult takes the pending join code
 * and, on RESULT_OK, retries the join. accept handles fetch results. Kind 4, built with the games
 * hub, stores the list and runs onChanged when the new-results mark flips. Other kinds need a live
 * activity: kind 0 handles a join outcome and kind 2 a challenge list.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.calroro.w10launcher.games.ChallengesActivity;
import com.calroro.w10launcher.games.GamesActivity;
import com.calroro.w10launcher.games.LeaderboardActivity;

import java.util.List;

/**
 * Results for the challenges screen, by kind: 0 a join by code, 2 the list of challenges
 * (games-server outcomes); 3 the profile screen closed (a join waiting for a name goes on);
 * 4 the list fetched for the games hub, which is rebuilt when its new-results mark changes.
 */
public final class ChallengeCallback implements FetchConsumer, ActivityResultCallback<ActivityResult> {
    public final ChallengesActivity activity;
    public final byte kind;
    public GamesActivity hub;
    /**
     * The hub's new-results mark as it stood before the fetch, compared after storing.
     */
    public boolean hadNewResults;
    public Runnable onChanged;

    public ChallengeCallback(ChallengesActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    public ChallengeCallback(GamesActivity hub, boolean hadNewResults, Runnable onChanged) {
        // The kind 4 path of accept returns before it reads activity, which stays null here.
        this(null, (byte) 4);
        this.hub = hub;
        this.hadNewResults = hadNewResults;
        this.onChanged = onChanged;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        String code = activity.pendingJoinCode;
        // The code is cleared whatever the result, so a cancelled screen drops the pending join.
        activity.pendingJoinCode = null;
        if (result.getResultCode() == Activity.RESULT_OK && code != null) activity.joinChallenge(code);
    }

    @Override
    public void accept(AppDatabaseHolder result) {
        if (kind == 4) {
            if (result.isSuccessful()) {
                // The list is stored first so that hasNewResults reads the fresh data.
                QueueStore.storeList(hub, (List<RoomInfo>) result.value);
                if (QueueStore.hasNewResults(hub) != hadNewResults) onChanged.run();
            }
            return;
        }
        // No UI work once the screen is finishing or destroyed.
        if (activity.isFinishing() || activity.isDestroyed()) return;
        switch (kind) {
            case 0:
                // The join button is re-enabled on success and failure alike.
                activity.joinButton.setEnabled(true);
                if (!result.isSuccessful()) {
                    activity.errorText.setText(LeaderboardActivity.errorMessageFor(activity, (String) result.source));
                    activity.errorText.setVisibility(View.VISIBLE);
                    return;
                }
                RoomInfo joined = (RoomInfo) result.value;
                activity.codeInput.setText("");
                // The joined challenge becomes the selection and is merged into the list before
                // redrawing.
                activity.selectedId = joined.roomId;
                activity.upsertChallenge(joined);
                activity.renderChallenges();
                return;
            case 2:
                if (result.isSuccessful()) {
                    activity.challenges = (List<RoomInfo>) result.value;
                    QueueStore.storeList(activity, activity.challenges);
                } else if (!activity.challenges.isEmpty()) {
                    return;
                }
                activity.renderChallenges();
                return;
        }
    }
}
