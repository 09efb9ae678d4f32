// Stand-in: the timers tool's list of timers. The tool screen itself is not in this tree; only branches that no code constructs name it.
package unnamed;

import java.util.ArrayList;

public final class TimerList {
    public final ArrayList<TimerEntry> timers = new ArrayList<>();
    public long nextId;
}
