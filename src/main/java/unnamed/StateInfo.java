package unnamed;

/**
 * A games tip picked by the home tip check (MainActivityActionTask 0): kind 1 the favourite game,
 * 2 an untried game (primary) like the favourite (secondary), 3 the intro tip.
 */
public final class StateInfo {
    public final byte kind;
    public final Object primary;
    public final Object secondary;

    public StateInfo(int kind, Object primary, Object secondary) {
        this.kind = (byte) kind;
        this.primary = primary;
        this.secondary = secondary;
    }
}
