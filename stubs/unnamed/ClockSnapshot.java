// Stand-in: one snapshot of a clock view's time fields. The tool screen itself is not in this tree; only branches that no code constructs name it.
package unnamed;

public final class ClockSnapshot {
}
