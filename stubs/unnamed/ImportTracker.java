// Stand-in: the scanner tool's count of pending imports. The tool screen itself is not in this tree; only branches that no code constructs name it.
package unnamed;

import java.io.File;

public final class ImportTracker {
    public static int pendingImports;
    public static ImportCallback onFinished;

    public static void cleanupFile(File file) {
    }
}
