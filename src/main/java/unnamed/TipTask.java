package unnamed;

import android.view.View;
import android.widget.FrameLayout;

/**
 * The tip bubble's (TypedHolder kind 7) timed steps. Kind 0 ends the fade-out by taking the
 * bubble off the content root; kind 1 is the auto-dismiss showTipBubble schedules.
 */
public final class TipTask implements Runnable {
    public final TypedHolder tip;
    public final byte kind;

    public TipTask(TypedHolder tip, byte kind) {
        this.tip = tip;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ((FrameLayout) this.tip.secondary).removeView((View) this.tip.primary);
                return;
            default:
                this.tip.dismissTip(true);
                return;
        }
    }
}
