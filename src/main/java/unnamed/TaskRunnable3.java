package unnamed;

import android.view.View;

import com.calroro.w10launcher.games.GamesActivity;

/**
 * Posted work, by kind: 5 a game's result overlay: play against the phone, 7 a game screen's root
 * redraws after the board's size changed; 8 the games hub is rebuilt after a late result (daily game, challenges);
 * 12 a folder tile dragged back into its popup shows again once its copy has settled; 9 the geometry
 * tool recomputes after an edit of one of its fields.
 */
public final class TaskRunnable3 implements Runnable {
    public final Object target;
    public final byte kind;

    public TaskRunnable3(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 5:
                ((GameHost) target).onResultAction(7);
                return;
            case 7:
                ((View) target).postInvalidateOnAnimation();
                return;
            case 8:
                ((GamesActivity) target).refreshIfActive();
                return;
            case 12:
                ((View) target).setVisibility(View.VISIBLE);
                return;
            case 9:
                ((SearchView) target).refreshRecent();
                return;
        }
    }
}
