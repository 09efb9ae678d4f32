package unnamed;

import android.content.Intent;

import com.calroro.w10launcher.games.GameActivity;
import com.calroro.w10launcher.games.GamesActivity;

/**
 * A game screen's actions, by kind: 0 a new online match from the result overlay,
 * 1 back to the games hub.
 */
public final class GameActionRunnable implements Runnable {
    public final GameActivity activity;
    public final byte kind;

    public GameActionRunnable(GameActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        GameActivity activity = this.activity;
        switch (kind) {
            case 0:
                activity.resultOverlay.hide();
                activity.gameView.board.restart();
                return;
            case 1:
                activity.startActivity(new Intent(activity, GamesActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                activity.finish();
                return;
        }
    }
}
