package unnamed;

import java.util.ArrayList;

/**
 * Stand-in for Compose's content capture manager (library internal, no public API): compares the
 * nodes of the semantics tree with the last snapshot and queues appear/disappear events, which a
 * reader takes from eventChannel (SwitchRunnable kind 4).
 */
public abstract class ContentCaptureTracker {
    /** Where queued events are signalled. */
    public interface EventChannel {
        Object trySend(Object element);
    }

    public ComposeHostView hostView;
    public IntHashSet previousNodeIds = new IntHashSet();
    public final ArrayList pendingEvents = new ArrayList();
    public long timestamp;
    public EventChannel eventChannel;
    public Object lastSnapshot;
    public boolean checkPending;

    public abstract boolean isActive();

    public abstract IntHashSet currentNodes();

    public abstract void sendAppearEvents(Object rootNode, Object snapshot);

    public abstract void checkForChanges(IntHashSet nodes);

    public abstract void updateSnapshot();
}
