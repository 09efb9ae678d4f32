// Stand-in: one LAN game host found by discovery. The tool screen itself is not in this tree; only branches that no code constructs name it.
package unnamed;

import android.net.nsd.NsdServiceInfo;

public final class HostEntry {
    public final String serviceName;

    public HostEntry(String serviceName, String displayName, int version, NsdServiceInfo serviceInfo) {
        this.serviceName = serviceName;
    }
}
