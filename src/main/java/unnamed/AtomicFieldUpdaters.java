/*
 * Implements AtomicAccess with reflective AtomicReferenceFieldUpdater instances, one per field of
 * the waiter nodes and future state. A waiter's thread and next links are written with lazySet, an
 * ordered write that skips the full fence of a volatile set. The state, value and head fields
 * change only through CasHelper.compareAndSet calls that pass the expected and new values. The
 * constructor assigns its arguments by position (thread, next, head, state, value), so callers
 * must pass the updaters in that order.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class AtomicFieldUpdaters extends AtomicAccess {
    public final AtomicReferenceFieldUpdater threadUpdater;
    public final AtomicReferenceFieldUpdater nextUpdater;
    public final AtomicReferenceFieldUpdater headUpdater;
    public final AtomicReferenceFieldUpdater stateUpdater;
    public final AtomicReferenceFieldUpdater valueUpdater;

    public AtomicFieldUpdaters(AtomicReferenceFieldUpdater atomicReferenceFieldUpdater, AtomicReferenceFieldUpdater atomicReferenceFieldUpdater2, AtomicReferenceFieldUpdater atomicReferenceFieldUpdater3, AtomicReferenceFieldUpdater atomicReferenceFieldUpdater4, AtomicReferenceFieldUpdater atomicReferenceFieldUpdater5) {
        this.threadUpdater = atomicReferenceFieldUpdater;
        this.nextUpdater = atomicReferenceFieldUpdater2;
        this.headUpdater = atomicReferenceFieldUpdater3;
        this.stateUpdater = atomicReferenceFieldUpdater4;
        this.valueUpdater = atomicReferenceFieldUpdater5;
    }

    @Override
    public final void setNext(WaiterNode waiter, WaiterNode next) {
        this.nextUpdater.lazySet(waiter, next);
    }

    @Override
    public final void setThread(WaiterNode waiter, Thread thread) {
        this.threadUpdater.lazySet(waiter, thread);
    }

    @Override
    public final boolean casState(FutureState future, ListenerNode expect, ListenerNode update) {
        return CasHelper.compareAndSet(this.stateUpdater, future, expect, update);
    }

    @Override
    public final boolean casValue(FutureState future, Object expect, Object update) {
        return CasHelper.compareAndSet(this.valueUpdater, future, expect, update);
    }

    @Override
    public final boolean casNext(FutureState future, WaiterNode expect, WaiterNode update) {
        // casNext swaps the future's field through headUpdater, not the waiter link that setNext
        // writes.
        return CasHelper.compareAndSet(this.headUpdater, future, expect, update);
    }
}
