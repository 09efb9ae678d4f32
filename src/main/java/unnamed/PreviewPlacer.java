/*
 * Reads the window positions of the page and the taskbar button and turns the button's position
 * into page-relative offsets. It then moves the preview, and a separate overlay if there is one,
 * so each sits just above the button.
 */
package unnamed;

import android.view.View;

import com.calroro.w10launcher.activity.IntroActivity;

/**
 * Places an intro preview (and its overlay) as the launcher opens it from a taskbar button: above
 * the button, starting at its left edge, kept inside the page.
 */
public final class PreviewPlacer implements Runnable {
    public final IntroActivity activity;
    public final View target;
    public final View preview;
    public final View overlay;
    public final View page;
    public final boolean persist;
    public final boolean live;

    public PreviewPlacer(IntroActivity activity, View target, View preview, View overlay, View page,
                         boolean persist, boolean live) {
        this.activity = activity;
        this.target = target;
        this.preview = preview;
        this.overlay = overlay;
        this.page = page;
        this.persist = persist;
        this.live = live;
    }

    @Override
    public final void run() {
        int[] pageLoc = new int[2];
        int[] targetLoc = new int[2];
        page.getLocationInWindow(pageLoc);
        target.getLocationInWindow(targetLoc);
        // Subtracting the page's origin turns window coordinates into offsets measured from the
        // page.
        float left = targetLoc[0] - pageLoc[0];
        float top = targetLoc[1] - pageLoc[1];
        place(preview, left, top);
        // When the overlay is the preview itself, it is placed only once.
        if (overlay != preview) {
            place(overlay, left, top);
        }
    }

    public final void place(View view, float targetLeft, float targetTop) {
        // x is kept within [0, page width − view width]. For example, a button at 900 in a
        // 1000-wide page with a 200-wide view gives 800. A view wider than the page goes to 0. y
        // puts the view's bottom edge on the button's top, but never above the page.
        float x = Math.max(0f, Math.min(targetLeft, page.getWidth() - view.getWidth()));
        float y = Math.max(0f, targetTop - view.getHeight());
        view.setX(x);
        view.setY(y);
        view.setVisibility(View.VISIBLE);
    }
}
