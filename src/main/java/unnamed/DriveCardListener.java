package unnamed;

import android.view.View;

/**
 * Click on a drive card: runs the card's open action (kind 2).
 */
public final class DriveCardListener implements View.OnClickListener {
    public final Runnable action;
    public final byte kind;

    public DriveCardListener(Runnable action, byte kind) {
        this.action = action;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        action.run();
    }
}
