/*
 * Each frame advances the panel's progress toward its target with a spring and passes it to the
 * host activity through setDragProgress. On settling it stops the panel's animator, snaps to
 * target and then either sets the action center layout's layer type to none or hides the action
 * center.
 */
package unnamed;

import android.animation.TimeAnimator;
import android.view.View;

/**
 * Moves the panel's progress toward its target with a damped spring, integrated in substeps of
 * at most 1/240 s; once the spring settles the final state is applied.
 */
public final class SpringTimeListener implements TimeAnimator.TimeListener {
    public final SlidePanel owner;

    public SpringTimeListener(SlidePanel owner) {
        this.owner = owner;
    }

    @Override
    public final void onTimeUpdate(TimeAnimator animator, long totalTime, long deltaTime) {
        SlidePanel panel = owner;
        ScreenHost acs = panel.host;
        // Gaps are capped at 32 ms so one slow frame cannot push the spring far; a zero gap
        // changes nothing.
        float dt = Math.min(deltaTime, 32L) / 1000f;
        if (dt <= 0f) return;
        // Damping 2 times sqrt(380), about 39, is critical for stiffness 380 at unit mass, which
        // keeps the spring from oscillating.
        float c = 2f * (float) Math.sqrt(380.0);
        while (dt > 0f) {
            float h = Math.min(dt, 1f / 240f);
            // Velocity is updated before progress, so each substep moves with the new velocity.
            panel.velocity += (-380f * (panel.progress - panel.target) - c * panel.velocity) * h;
            panel.progress += panel.velocity * h;
            dt -= h;
        }
        // With target 0 the panel finishes once progress drops below 0.01, with no speed check;
        // any other target also needs progress within 0.003 and speed under 0.05.
        if (panel.target == 0f ? panel.progress < 0.01f
                : (Math.abs(panel.progress - panel.target) < 0.003f && Math.abs(panel.velocity) < 0.05f)) {
            panel.animator.cancel();
            panel.velocity = 0f;
            panel.progress = panel.target;
            acs.activity.setDragProgress(panel.progress);
            // Any target other than 1 hides the action center.
            if (panel.target == 1f) {
                panel.controller.activity.actionCenterLayout.setLayerType(View.LAYER_TYPE_NONE, null);
            } else {
                panel.controller.activity.hideActionCenterNow();
            }
            return;
        }
        // While running, negative progress is clamped to zero before it is shown.
        panel.progress = Math.max(0f, panel.progress);
        acs.activity.setDragProgress(panel.progress);
    }
}
