// Stand-in: a stats job (its parsed input). The tool screen itself is not in this tree; only branches that no code constructs name it.
package unnamed;

public final class StatsTask {
    public Object stats;
}
