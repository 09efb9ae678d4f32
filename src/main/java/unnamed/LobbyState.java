package unnamed;

import java.util.ArrayList;

/** The LAN lobby: the hosts one discovery run found (HostEntry), shown on the overlay's join sheet. */
public final class LobbyState {
    public LanDiscovery discovery;
    public final ArrayList hosts = new ArrayList();
    public OnlineMenuOverlay overlay;
}
