package unnamed;

import java.util.List;

/** The primary and secondary items of a WorkerHolder kind 29, taken together. */
public final class SnapshotHolder {
    public final List primary;
    public final List secondary;

    public SnapshotHolder(List primary, List secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }
}
