// Stand-in: priority of a crash-report upload. The tool screen itself is not in this tree; only branches that no code constructs name it.
package unnamed;

public enum LoadPriority {
    HIGHEST
}
