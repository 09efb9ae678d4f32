/*
 * Each enqueue wraps a subscriber method and event in a pending post, queues it and submits this
 * runnable to the bus's executor; each run polls one post and hands it to the bus for invocation.
 */
package unnamed;

/**
 * Posts events in background.
 */
public class BackgroundPoster implements Runnable, TaskQueue {

    private final EventBus eventBus;

    private final PendingPostQueue queue;

    public BackgroundPoster(EventBus eventBus) {
        this.eventBus = eventBus;
        queue = new PendingPostQueue();
    }

    @Override
    public void enqueue(SubscriberMethod subscriberMethod, Object event) {
        PendingPost pendingPost = PendingPost.obtainPendingPost(subscriberMethod, event);
        queue.enqueue(pendingPost);
        eventBus.getExecutorService().execute(this);
    }

    @Override
    public void run() {
        PendingPost pendingPost = queue.poll();
        // An empty poll is logged and ignored.
        if(pendingPost == null) {
            Logger.o("No pending post available");
            return;
        }
        eventBus.invokeSubscriber(pendingPost);
    }
}
