package unnamed;

import java.util.ArrayList;

/**
 * Kind 0: shows the wheel's winner, taken from the options captured when the spin began.
 */
public final class WheelResultCallback {
    public final RandomToolView owner;
    public final ArrayList options;
    public final byte kind;

    public WheelResultCallback(RandomToolView owner, ArrayList options, byte kind) {
        this.owner = owner;
        this.options = options;
        this.kind = kind;
    }

    public final void onResult(int winner) {
        owner.wheelView.spinAnimator = null;
        owner.showResult(owner.wheelResult, String.valueOf(options.get(winner)));
    }
}
