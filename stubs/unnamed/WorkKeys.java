// Stand-in: maps a background work to its id. The tool screen itself is not in this tree; only branches that no code constructs name it.
package unnamed;

public final class WorkKeys {
    public static WorkKey of(Object workSpec) {
        return new WorkKey();
    }
}
