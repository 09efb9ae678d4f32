package unnamed;

/**
 * Implementations receive one event together with its subscriber method.
 */
public interface TaskQueue {
    void enqueue(x33 subscriberMethod, Object event);
}
