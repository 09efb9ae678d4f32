/*
 * Runs one of four view steps for a StyleCustomizer, chosen by the byte id. Id 1 schedules id 0
 * after 48 ms; id 0 fades the snapshot view out; id 2 slides the panel up into place. Any other id
 * detaches the root view and clears the static instance if it still refers to this owner.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

public final class ViewAnimationTask implements Runnable {
    public final byte taskId;
    public final StyleCustomizer owner;

    public ViewAnimationTask(StyleCustomizer styleCustomizer, byte b) {
        this.taskId = b;
        this.owner = styleCustomizer;
    }

    @Override
    public final void run() {
        byte b = this.taskId;
        StyleCustomizer styleCustomizer = this.owner;
        switch (b) {
            case 0:
                View view = styleCustomizer.snapshotView;
                if (view != null) {
                    // Cleared before the fade starts, so a second run finds null and does nothing;
                    // the end action receives the view itself.
                    styleCustomizer.snapshotView = null;
                    view.animate().alpha(0.0f).setDuration(240L).withEndAction(new MultiTaskRunnable(styleCustomizer, view, (byte) 21)).start();
                    break;
                }
                break;
            case 1:
                new Handler(Looper.getMainLooper()).postDelayed(new ViewAnimationTask(styleCustomizer, (byte) 0), 48L);
                break;
            case 2:
                // Slides the panel in from below the screen edge
                View view2 = styleCustomizer.panel;
                // The start offset is the height plus 24 dp plus the bottom inset; e.g. height
                // 600, dp(24) returning 72 and an inset of 48 give 720, which is animated to 0
                // over 380 ms.
                view2.setTranslationY(view2.getHeight() + styleCustomizer.dp(24.0f) + WidgetUtils.getBottomInset(styleCustomizer.activity));
                view2.setVisibility(0);
                view2.animate().translationY(0.0f).setDuration(380L).setInterpolator(StyleCustomizer.easeInterpolator).start();
                // 32 is AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED.
                view2.sendAccessibilityEvent(32);
                break;
            default:
                ViewGroup viewGroup = (ViewGroup) styleCustomizer.root.getParent();
                if (viewGroup != null) {
                    viewGroup.removeView(styleCustomizer.root);
                }
                // The identity check keeps a newer StyleCustomizer stored in instance from being
                // cleared when this one is removed.
                if (StyleCustomizer.instance == styleCustomizer) {
                    StyleCustomizer.instance = null;
                    break;
                }
                break;
        }
    }
}
