/*
 * Routes lifecycle state changes to one of four behaviours chosen by a kind byte fixed at
 * construction, with source and delegate cast differently for each kind. Kind 0 forwards start,
 * resume, stop and destroy to a callbacks object and then to an optional next listener. Kind 1
 * reacts once to ON_START by unregistering itself and notifying its delegate. Kind 2 switches a
 * task active on start and stop, and on destroy releases it and unregisters. Any other kind, as
 * built from an observed target, runs the handler lists cached for the target's class.
 */
package unnamed;

import java.util.HashMap;
import java.util.List;

public final class LifecycleEventAdapter implements LifecycleEventListener {
    public final byte kind;
    public final Object source;
    public final Object delegate;

    public LifecycleEventAdapter(Object source, Object delegate, byte kind) {
        this.kind = kind;
        this.source = source;
        this.delegate = delegate;
    }

    /**
     * The task becomes the source and the ScrollCallback the delegate, so that ON_DESTROY can
     * remove this adapter from that ScrollCallback.
     */
    public LifecycleEventAdapter(LifecycleAwareTask task, OwnerScope scope, ScrollCallback lifecycle) {
        this.kind = 2;
        this.source = task;
        this.delegate = lifecycle;
    }

    public LifecycleEventAdapter(ObservedTarget target) {
        this.kind = 3;
        this.source = target;
        // Reuse the cached callback info for the target's class, creating it on first use.
        CallbackInfoCache cache = CallbackInfoCache.INSTANCE;
        Class targetClass = target.getClass();
        CallbackInfo info = (CallbackInfo) cache.callbackMap.get(targetClass);
        this.delegate = info == null ? cache.createInfo(targetClass, null) : info;
    }

    @Override
    public final void onStateChanged(LifecycleSource source, LifecycleEvent event) {
        switch (this.kind) {
            case 0:
                LifecycleCallbacks callbacks = (LifecycleCallbacks) this.source;
                switch (event) {
                    // ON_CREATE and ON_PAUSE have no callback here but still break out, so they
                    // are passed to the next listener.
                    case ON_CREATE:
                    case ON_PAUSE:
                        break;
                    case ON_START:
                        callbacks.onStart(source);
                        break;
                    case ON_RESUME:
                        callbacks.onResume(source);
                        break;
                    case ON_STOP:
                        callbacks.onStop(source);
                        break;
                    case ON_DESTROY:
                        callbacks.onDestroy(source);
                        break;
                    // ON_ANY is rejected and returns at once, so it is never forwarded.
                    case ON_ANY:
                        ContinuationChecker.fail("ON_ANY must not been send by anybody");
                        return;
                    default:
                        Errors2.unexpectedValue();
                        return;
                }

                // Forwarding runs after the callbacks object has handled the event, so the next
                // listener sees it second.
                LifecycleEventListener next = (LifecycleEventListener) this.delegate;
                if (next != null) {
                    next.onStateChanged(source, event);
                }

                return;
            case 1:
                // This adapter is removed from the source before onStarted runs, so later ON_START
                // events no longer reach it.
                if (event == LifecycleEvent.ON_START) {
                    ((ScrollCallback) this.source).removeObserver(this);
                    ((DeferredOwner) this.delegate).onStarted();
                }

                return;
            case 2:
                LifecycleAwareTask task = (LifecycleAwareTask) this.source;
                switch (event) {
                    case ON_START:
                        task.setActive(true);
                        break;
                    case ON_STOP:
                        task.setActive(false);
                        break;
                    case ON_DESTROY:
                        // The task is released before the observer is removed; other events, such
                        // as ON_PAUSE, fall to default and do nothing.
                        task.release();
                        ((ScrollCallback) this.delegate).removeObserver(this);
                        break;
                    default:
                        break;
                }

                return;
            default:
                CallbackInfo info = (CallbackInfo) this.delegate;
                ObservedTarget target = (ObservedTarget) this.source;
                HashMap handlers = info.eventHandlers;
                // Handlers registered for this exact event run before those registered for ON_ANY.
                CallbackInfo.invokeCallbacks((List) handlers.get(event), source, event, target);
                CallbackInfo.invokeCallbacks((List) handlers.get(LifecycleEvent.ON_ANY), source, event, target);
        }
    }
}
