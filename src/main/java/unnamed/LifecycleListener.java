/*
 * Listener for start and stop, plus add, remove and change events on Transition items; updates
 * default to change.
 */
package unnamed;

public interface LifecycleListener {
    void onStart();
    void onStop();

    void onItemAdded(Transition item);
    void onItemRemoved(Transition item);

    void onItemChanged(Transition item);
    default void onItemUpdated(Transition item) {
        onItemChanged(item);
    }
}
