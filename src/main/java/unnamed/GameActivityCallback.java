package unnamed;

import android.app.Activity;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.calroro.w10launcher.games.GameActivity;

/**
 * A game screen's callbacks, by kind: 0 window insets, 1 back from the profile page before the
 * first submission (named now: submit), 2 back from the system settings (the local network
 * permission): the online menu shows its current screen again.
 */
public final class GameActivityCallback implements OnApplyWindowInsetsListener, ActivityResultCallback<ActivityResult> {
    public final GameActivity activity;
    public final byte kind;

    public GameActivityCallback(GameActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        return activity.applyInsets(insets);
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        GameActivity activity = this.activity;
        if (kind == 1) {
            if (result.getResultCode() == Activity.RESULT_OK) {
                activity.submitScore();
            }
        } else if (kind == 2 && activity.gameView != null && activity.gameView.board != null) {
            BoardController match = activity.gameView.board;
            if (match.menu != null) {
                match.menu.showScreen(match.currentScreen());
            }
        }
    }
}
