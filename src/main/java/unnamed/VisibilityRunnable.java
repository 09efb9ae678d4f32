/*
 * A deferred action on a ChallengeSheet. Code 0 dismisses the sheet, code 1 hides the overlay view
 * and then finishes the overlay, and any other code only finishes the overlay.
 */
package unnamed;

public final class VisibilityRunnable implements Runnable {
    public final byte action;
    public final ChallengeSheet target;

    public VisibilityRunnable(ChallengeSheet s, byte action) {
        this.action = action;
        this.target = s;
    }

    @Override
    public final void run() {
        byte action = this.action;
        ChallengeSheet s = this.target;
        switch (action) {
            case 0:
                s.dismiss();
                break;
            case 1:
                s.overlayView.setVisibility(8);
                s.finishOverlay();
                break;
            default:
                s.finishOverlay();
                break;
        }
    }
}
