// Stand-in: the QR scanner tool's scan history. The tool screen itself is not in this tree; only branches that no code constructs name it.
package unnamed;

public final class ScannerState {
}
