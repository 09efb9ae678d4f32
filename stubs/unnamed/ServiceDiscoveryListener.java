// Stand-in: LAN game-host discovery listener (NSD). The tool screen itself is not in this tree; only branches that no code constructs name it.
package unnamed;

public final class ServiceDiscoveryListener {
    public LanDiscovery discovery;
}
