/*
 * Keeps a task queue in one volatile state object that is replaced rather than locked. Each
 * operation reads the current LockFreeState through Unsafe at stateOffset and works on it. When
 * the state reports it cannot go on, the operation freezes it, swaps the frozen successor into the
 * field and retries. size decodes the head and tail indexes packed into the state's control word.
 * The static initializer resolves the field offset that every method depends on.
 */
package unnamed;

import java.lang.reflect.Field;

import sun.misc.Unsafe;

public class LockFreeExecutor {
    private volatile Object _cur$volatile = new LockFreeState(8, false);

    public final int size() {
        LockFreeState state = (LockFreeState) UnsafeHolder.unsafe.getObjectVolatile(this, stateOffset);
        long bits = UnsafeHolder.unsafe.getLongVolatile(state, LockFreeState.controlOffset);
        // The control word packs two 30-bit indexes: head in bits 0 to 29 and tail in bits 30 to
        // 59.
        int tail = (int) ((bits & 1152921503533105152L) >> 30);
        int head = (int) (bits & 1073741823);
        // Masking the difference handles wraparound: tail 2 and head 1073741823 give 3.
        return (tail - head) & 1073741823;
    }

    public final boolean tryEnqueue(Runnable runnable) {
        while (true) {
            Unsafe unsafe = UnsafeHolder.unsafe;
            long offset = stateOffset;
            LockFreeState current = (LockFreeState) unsafe.getObjectVolatile(this, offset);
            // Status 0 means accepted, 1 means the state must be replaced, 2 means rejected; any
            // other value simply retries.
            int status = current.tryOffer(runnable);
            if (status == 0) {
                return true;
            }
            if (status == 1) {
                LockFreeState next = current.freeze();
                // The swap is retried only while the field still holds current; if another thread
                // already installed a new state, the inner loop stops and the outer loop reads
                // that one.
                while (!UnsafeHolder.unsafe.compareAndSwapObject(this, stateOffset, current, next)) {
                    if (UnsafeHolder.unsafe.getObjectVolatile(this, offset) != current) {
                        break;
                    }
                }
            } else if (status == 2) {
                return false;
            }
        }
    }

    public final Object poll() {
        while (true) {
            Unsafe unsafe = UnsafeHolder.unsafe;
            long offset = stateOffset;
            LockFreeState current = (LockFreeState) unsafe.getObjectVolatile(this, offset);
            Object task = current.poll();
            // EMPTY is compared by identity, so any other result, null included, is returned to
            // the caller.
            if (task != LockFreeState.EMPTY) {
                return task;
            }
            LockFreeState next = current.freeze();
            while (!UnsafeHolder.unsafe.compareAndSwapObject(this, stateOffset, current, next)) {
                if (UnsafeHolder.unsafe.getObjectVolatile(this, offset) != current) {
                    break;
                }
            }
        }
    }

    public final void shutdown() {
        while (true) {
            Unsafe unsafe = UnsafeHolder.unsafe;
            long offset = stateOffset;
            LockFreeState current = (LockFreeState) unsafe.getObjectVolatile(this, offset);
            // Returning once the installed state is frozen makes repeated shutdown calls end at
            // once.
            if (current.isFrozen()) {
                return;
            }
            LockFreeState next = current.freeze();
            while (!UnsafeHolder.unsafe.compareAndSwapObject(this, stateOffset, current, next)) {
                if (UnsafeHolder.unsafe.getObjectVolatile(this, offset) != current) {
                    break;
                }
            }
        }
    }

    public static final long stateOffset;

    static {
        try {
            Field stateField = LockFreeExecutor.class.getDeclaredField("_cur$volatile");
            stateOffset = UnsafeHolder.unsafe.objectFieldOffset(stateField);
        } catch (Throwable ex) {
            // rethrowUnchecked throws ex itself through an erased generic cast, so checked
            // exceptions escape unwrapped; the throw keyword only satisfies the compiler's rule
            // that stateOffset is assigned.
            throw rethrowUnchecked(ex);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
