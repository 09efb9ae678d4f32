// Stand-in: LAN lobby (hosts found by one discovery run). The tool screen itself is not in this tree; only branches that no code constructs name it.
package unnamed;

import java.util.ArrayList;

public final class LobbyState {
    public LanDiscovery discovery;
    public final ArrayList hosts = new ArrayList();
    public OnlineMenuOverlay overlay;
}
