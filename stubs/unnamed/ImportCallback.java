// Stand-in: callback run when the scanner tool's imports have finished. The tool screen itself is not in this tree; only branches that no code constructs name it.
package unnamed;

public interface ImportCallback {
    void run();
}
