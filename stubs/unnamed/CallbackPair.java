// Stand-in: a pair of objects handed to LAN discovery callbacks. The tool screen itself is not in this tree; only branches that no code constructs name it.
package unnamed;

public final class CallbackPair {
    public Object first;
    public Object second;
}
