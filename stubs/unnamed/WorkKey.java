// Stand-in: id of one background work. The tool screen itself is not in this tree; only branches that no code constructs name it.
package unnamed;

public final class WorkKey {
    public String workSpecId;
}
