package unnamed;

import android.view.View;

/**
 * The result overlay's buttons, by kind: 0 continue, 1 play again, 2 leaderboard, 3 submit,
 * 4 challenge, 5 the extra button, 6 back to the games. The overlay's host does the work.
 */
public final class ActionClick implements View.OnClickListener {
    public final ResultView view;
    public final byte kind;

    public ActionClick(ResultView view, byte kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        view.callbacks.onResultAction(kind);
    }
}
