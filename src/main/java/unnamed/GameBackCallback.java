package unnamed;

import androidx.activity.OnBackPressedCallback;

import com.calroro.w10launcher.games.GameActivity;

/**
 * Back on a game screen, by kind: 0 a challenge run asks before it is left, 1 an open settings
 * panel closes first; otherwise the game is left (a challenge asks first).
 */
public final class GameBackCallback extends OnBackPressedCallback {
    public final GameActivity activity;
    public final byte kind;

    public GameBackCallback(GameActivity activity, byte kind) {
        super(true);
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void handleOnBackPressed() {
        GameActivity activity = this.activity;
        if (kind == 1 && activity.settingsPanel.getVisibility() == android.view.View.VISIBLE) {
            activity.settingsPanel.close();
            return;
        }
        activity.confirmLeaveChallenge(activity::finish);
    }
}
