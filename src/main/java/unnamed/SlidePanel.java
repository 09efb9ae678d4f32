package unnamed;

import android.animation.TimeAnimator;
import android.content.Context;
import android.view.View;

/**
 * The action-center shade: its progress (0 closed, 1 open) follows the taskbar pull (setOffset)
 * or springs toward a target (animateTo, see SpringTimeListener); the activity draws each value
 * with setDragProgress. Opening a hidden panel shows it first through the controller.
 */
public final class SlidePanel {
    public final ScreenHost host;
    public final LauncherSetupCallback controller;
    public final TimeAnimator animator = new TimeAnimator();
    public float dragRange = 1f;
    public boolean pulling;
    public boolean hidden = true;
    public float offset;
    public float progress;
    public float target;
    public float velocity;

    public SlidePanel(Context context, ScreenHost host, LauncherSetupCallback controller) {
        this.host = host;
        this.controller = controller;
        this.animator.setTimeListener(new SpringTimeListener(this));
    }

    public final boolean isShown() {
        return controller.activity.actionCenterLayout.getVisibility() == View.VISIBLE;
    }

    public final boolean isAnimating() {
        return animator.isRunning();
    }

    public final boolean isOpen() {
        return offset > 0f;
    }

    public final boolean isExpanded() {
        return offset >= 1f;
    }

    public final void show() {
        if (!isShown()) {
            controller.refreshUi();
        }
        hidden = false;
    }

    /** The panel follows the finger: progress 0..1 of the drag range. */
    public final void setOffset(float value) {
        animator.cancel();
        if (value > 0f) {
            show();
        }
        velocity = 0f;
        offset = value;
        progress = value;
        target = value;
        host.activity.setDragProgress(value);
    }

    /** Springs from the current progress to target, starting at velocity (panel heights/s). */
    public final void animateTo(float target, float velocity) {
        if (target > 0f) {
            show();
        }
        this.target = target;
        this.velocity = velocity;
        this.offset = target;
        if (!animator.isStarted()) {
            animator.start();
        }
    }

    /** Closes at once, without the spring. */
    public final void collapse() {
        animator.cancel();
        velocity = 0f;
        offset = 0f;
        progress = 0f;
        target = 0f;
        host.activity.setDragProgress(0f);
    }

    /** A panel left out of sight: every state back to closed and hidden. */
    public final void reset() {
        animator.cancel();
        pulling = false;
        hidden = true;
        velocity = 0f;
        offset = 0f;
        progress = 0f;
        target = 0f;
    }
}
