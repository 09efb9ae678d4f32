/*
 * Declares one operation that takes an EventBus subscriber method together with an event object.
 */
package unnamed;

import org.greenrobot.eventbus.SubscriberMethod;

public interface TaskQueue {
    void enqueue(SubscriberMethod subscriberMethod, Object event);
}
