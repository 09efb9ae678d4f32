// Stand-in: a pending entry of a scroll-driven job. The tool screen itself is not in this tree; only branches that no code constructs name it.
package unnamed;

public final class PendingEntry {
    public ScrollState holder;
}
