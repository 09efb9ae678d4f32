package unnamed;

import android.net.nsd.NsdServiceInfo;

/** A game found on the local network: the host's name, its protocol version and its service. */
public class LanHost {
    public String name;
    public int protocolVersion;
    public NsdServiceInfo serviceInfo;
}
