package unnamed;

public final class VisibilityRunnable implements Runnable {
    public final byte action;
    public final OverlayHost target;

    public VisibilityRunnable(OverlayHost s, byte action) {
        this.action = action;
        this.target = s;
    }

    @Override
    public final void run() {
        byte action = this.action;
        OverlayHost s = this.target;
        switch (action) {
            case 0:
                s.showOverlay();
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
