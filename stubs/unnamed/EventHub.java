// Stand-in: hub of event listeners (a lock and its listener list). The tool screen itself is not in this tree; only branches that no code constructs name it.
package unnamed;

import java.util.ArrayList;

public final class EventHub {
    public final Object lock = new Object();
    public final ArrayList listeners = new ArrayList();
}
