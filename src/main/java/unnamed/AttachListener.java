/*
 * Keeps a pre-draw listener registered only while the view is attached, removing it on detach. It
 * re-applies the glass tint each time the view attaches.
 */
package unnamed;

import android.view.View;

/** Kind 0: tints a glass dialog's views on attach and runs its pre-draw listener while attached. */
public final class AttachListener implements View.OnAttachStateChangeListener {
    public final View view;
    public final PreDrawListener preDrawListener;
    public final byte kind;

    public AttachListener(View view, PreDrawListener preDrawListener, byte kind) {
        this.view = view;
        this.preDrawListener = preDrawListener;
        this.kind = kind;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        new ThemeColors2(view).apply(view, true);
        view.getViewTreeObserver().addOnPreDrawListener(preDrawListener);
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        // Without this removal the listener would stay on the old tree observer after the view
        // leaves the window.
        view.getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
    }
}
