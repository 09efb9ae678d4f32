/*
 * Keeps the controller's peer list in step with NSD: each found service is added as it arrives,
 * and each lost one removes entries by name.
 */
package unnamed;

import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;

/** NSD discovery of LAN hosts: found services join the controller's peers, lost ones leave. */
public class LanDiscoveryListener implements NsdManager.DiscoveryListener {
    public final ModelController controller;

    public LanDiscoveryListener(ModelController controller) {
        this.controller = controller;
    }

    @Override
    public void onServiceFound(NsdServiceInfo info) {
        controller.peers.add(info);
    }

    @Override
    public void onServiceLost(NsdServiceInfo info) {
        // Lost services are matched by service name rather than by object, so every peer with that
        // name is removed.
        controller.peers.removeIf(peer -> ((NsdServiceInfo) peer).getServiceName().equals(info.getServiceName()));
    }

    /**
     * The start, stop and failure callbacks do nothing, so a failed discovery leaves the peer list
     * as it was.
     */
    @Override
    public void onDiscoveryStarted(String serviceType) {
    }

    @Override
    public void onDiscoveryStopped(String serviceType) {
    }

    @Override
    public void onStartDiscoveryFailed(String serviceType, int errorCode) {
    }

    @Override
    public void onStopDiscoveryFailed(String serviceType, int errorCode) {
    }
}
