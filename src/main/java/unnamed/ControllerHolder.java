package unnamed;

/** Holds the model controller and the LAN discovery of one online session. */
public final class ControllerHolder {
    public final ModelController controller;
    public final LanDiscovery discovery;

    public ControllerHolder(ModelController controller, LanDiscovery discovery) {
        this.controller = controller;
        this.discovery = discovery;
    }
}
