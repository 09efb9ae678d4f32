// Stand-in: the QR scanner tool's clear-history action. The tool screen itself is not in this tree; only branches that no code constructs name it.
package unnamed;

public final class ClearScanListener implements Runnable {
    public ClearScanListener(ScannerState state, byte kind) {
    }

    @Override
    public void run() {
    }
}
