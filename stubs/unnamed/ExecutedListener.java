// Stand-in: listener told when a background work has run. The tool screen itself is not in this tree; only branches that no code constructs name it.
package unnamed;

public interface ExecutedListener {
    void onExecuted(WorkKey key, boolean reschedule);
}
