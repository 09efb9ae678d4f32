package unnamed;

import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.panel.AuroraPanelFrame;

/**
 * Kind 0: the auto-brightness tile changed, so the Aurora panel redraws its brightness icon.
 * Kind 1: an extra tile was used, so the action centre closes before its action runs.
 */
public final class AuroraListener implements Runnable {
    public final AuroraPanelFrame frame;
    public final byte kind;

    public AuroraListener(AuroraPanelFrame frame, byte kind) {
        this.frame = frame;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                this.frame.updateBrightnessIcon();
                return;
            default:
                if (this.frame.getContext() instanceof MainActivity) {
                    ((MainActivity) this.frame.getContext()).hideActionCenter();
                }
                return;
        }
    }
}
