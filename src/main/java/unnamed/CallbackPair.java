package unnamed;

/** What the LAN discovery callbacks carry: first the discovery run, second its lobby (LobbyState). */
public final class CallbackPair {
    public Object first;
    public Object second;

    public CallbackPair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
