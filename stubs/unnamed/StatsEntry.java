// Stand-in: one recorded stats entry. The tool screen itself is not in this tree; only branches that no code constructs name it.
package unnamed;

public final class StatsEntry {
}
