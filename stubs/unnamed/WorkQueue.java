// Stand-in: a work queue whose processor takes the next item from its source, a limited number at a time (ButtonAction's default kind). The tool screen itself is not in this tree; only branches that no code constructs name it.
package unnamed;

import java.util.Iterator;
import java.util.concurrent.Semaphore;

public final class WorkQueue {
    public Semaphore permits;
    public Processor processor;
    public Iterator<Object> source;
}
