// Stand-in: background-work processor (runners by work id, executed listeners). The tool screen itself is not in this tree; only branches that no code constructs name it.
package unnamed;

import java.util.ArrayList;

public final class WorkProcessor {
    public static final String TAG = "Processor";
    public final Object lock = new Object();
    public final ArrayList listeners = new ArrayList();

    public WorkRunner getRunner(String id) {
        return null;
    }

    public void removeRunner(String id) {
    }
}
