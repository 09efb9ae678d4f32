package unnamed;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

/**
 * Opens a new folder popup at its first pre-draw, when the popup is laid out and its size known,
 * scaling it out of the folder icon's bounds (ActionDispatcher 16). It removes itself first, so
 * the popup opens once.
 */
public final class FolderRevealListener implements ViewTreeObserver.OnPreDrawListener {
    public final FolderPopup popup;
    public final Rect bounds;

    public FolderRevealListener(FolderPopup popup, Rect bounds) {
        this.popup = popup;
        this.bounds = bounds;
    }

    @Override
    public final boolean onPreDraw() {
        popup.getViewTreeObserver().removeOnPreDrawListener(this);
        popup.open(bounds);
        return true;
    }
}
