/*
 * Animator listener that moves an ExpandableLayout to a target expansion. On start it sets the
 * layout's D to 1 when the target is 0, or to 2 otherwise. On an end that was not cancelled it
 * sets D to 0 or 3 and applies the target expansion.
 */
package unnamed;

import android.animation.Animator;

import net.cachapa.expandablelayout.ExpandableLayout;

public final class ExpansionAnimatorListener implements Animator.AnimatorListener {
    public final int targetExpansion;
    public final ExpandableLayout layout;
    /**
     * Set by onAnimationCancel. Android still calls onAnimationEnd after a cancel, so this flag
     * keeps a cancelled run from applying the target.
     */
    public boolean cancelled;

    public ExpansionAnimatorListener(ExpandableLayout expandableLayout, int expansion) {
        this.layout = expandableLayout;
        this.targetExpansion = expansion;
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animator) {
        this.cancelled = true;
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        if (!this.cancelled) {
            int targetExpansion = this.targetExpansion;
            ExpandableLayout layout = this.layout;
            layout.D = targetExpansion == 0 ? 0 : 3;
            layout.setExpansion(targetExpansion);
        }
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
        this.layout.D = this.targetExpansion == 0 ? 1 : 2;
    }
}
