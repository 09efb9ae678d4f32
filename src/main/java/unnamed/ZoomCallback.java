package unnamed;

/**
 * Work posted to the magnifier's camera controller: kind 0 switches the torch on or off, kind 18
 * sends the preview request again (after a zoom or a freeze).
 */
public final class ZoomCallback implements Runnable {
    public final ZoomController controller;
    public final boolean on;
    public final byte kind;

    public ZoomCallback(ZoomController controller, boolean on, byte kind) {
        this.controller = controller;
        this.on = on;
        this.kind = kind;
    }

    public ZoomCallback(ZoomController controller, byte kind) {
        this(controller, false, kind);
    }

    @Override
    public void run() {
        if (kind == 0) controller.torchOn = on;
        controller.update();
    }
}
