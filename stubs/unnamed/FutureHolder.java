// Stand-in: holder of a background work's result future. The tool screen itself is not in this tree; only branches that no code constructs name it.
package unnamed;

import java.util.concurrent.Future;

public final class FutureHolder {
    public Future future;
}
