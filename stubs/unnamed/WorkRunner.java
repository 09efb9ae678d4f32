// Stand-in: runner of one background work. The tool screen itself is not in this tree; only branches that no code constructs name it.
package unnamed;

public final class WorkRunner {
    public Object workSpec;
}
