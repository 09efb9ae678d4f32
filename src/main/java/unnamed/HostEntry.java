package unnamed;

import android.net.nsd.NsdServiceInfo;

/** One LAN game host found by discovery: its service name and, as a LanHost, what the join sheet shows. */
public final class HostEntry extends LanHost {
    public final String serviceName;

    public HostEntry(String serviceName, String displayName, int version, NsdServiceInfo serviceInfo) {
        this.serviceName = serviceName;
        this.name = displayName;
        this.protocolVersion = version;
        this.serviceInfo = serviceInfo;
    }
}
