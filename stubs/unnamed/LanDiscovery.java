// Stand-in: LAN game-host discovery (NSD queue of services to resolve). The tool screen itself is not in this tree; only branches that no code constructs name it.
package unnamed;

import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;

import java.util.ArrayList;

public final class LanDiscovery {
    public final ArrayList<NsdServiceInfo> pendingServices = new ArrayList<>();
    public boolean stopped;
    public boolean resolving;
    public NsdManager nsdManager;
    public String servicePrefix = "";

    public void resolveNext(CallbackPair pair) {
    }
}
