package unnamed;

import android.view.View;

import java.util.HashMap;

/**
 * Animates home-screen item icons: iconViews maps each item to the view that draws it, and
 * pendingAnimation is the queued end step (TaskRunner2 27), which resets the icon if its view
 * still shows the item.
 */
public final class IconAnimator {
    public final HashMap iconViews = new HashMap();
    public Object pendingAnimation;

    /** Puts the view back at rest: no running animation, no scale, no offset. */
    public static void resetIcon(FolderItem item, View view) {
        view.animate().cancel();
        view.setScaleX(1f);
        view.setScaleY(1f);
        view.setTranslationX(0f);
        view.setTranslationY(0f);
    }
}
