package unnamed;

import android.net.nsd.NsdServiceInfo;

/**
 * The LAN lobby's NSD discovery: besides the controller's peers, each found service of this game
 * (name starting with the run's prefix) is queued for resolving (BackgroundTask kind 3) and each
 * lost one leaves the lobby (kind 4), both on the main thread.
 */
public final class ServiceDiscoveryListener extends LanDiscoveryListener {
    public final LanDiscovery discovery;
    public final CallbackPair pair;

    public ServiceDiscoveryListener(ModelController controller, LanDiscovery discovery, CallbackPair pair) {
        super(controller);
        this.discovery = discovery;
        this.pair = pair;
    }

    @Override
    public void onServiceFound(NsdServiceInfo info) {
        super.onServiceFound(info);
        if (info.getServiceName().startsWith(discovery.servicePrefix)) {
            discovery.handler.post(new BackgroundTask(this, info, pair, (byte) 3));
        }
    }

    @Override
    public void onServiceLost(NsdServiceInfo info) {
        super.onServiceLost(info);
        discovery.handler.post(new BackgroundTask(this, pair, info.getServiceName(), (byte) 4));
    }
}
