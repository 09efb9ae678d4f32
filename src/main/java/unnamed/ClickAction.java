package unnamed;

import android.view.View;

/**
 * A button or option row of the online menu (kinds 0 option row, 1 text button, 2 resign,
 * 3 resume, 4 ask again): the click sound, then the action.
 */
public final class ClickAction implements View.OnClickListener {
    public final OnlineMenuOverlay overlay;
    public final Runnable action;
    public final byte kind;

    public ClickAction(OnlineMenuOverlay overlay, Runnable action, byte kind) {
        this.overlay = overlay;
        this.action = action;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        overlay.playButtonFeedback();
        action.run();
    }
}
