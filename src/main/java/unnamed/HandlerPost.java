package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Sets a background on a view later (kind 14: an action-center tile after its state changed).
 */
public final class HandlerPost implements Runnable {
    public final View view;
    public final Drawable background;
    public final byte kind;

    public HandlerPost(View view, Drawable background, byte kind) {
        this.view = view;
        this.background = background;
        this.kind = kind;
    }

    @Override
    public final void run() {
        view.setBackground(background);
    }
}
