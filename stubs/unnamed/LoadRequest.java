// Stand-in: an upload request of the crash-report scheduler. The tool screen itself is not in this tree; only branches that no code constructs name it.
package unnamed;

public final class LoadRequest {
}
