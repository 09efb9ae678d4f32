/*
 * Static helpers for creating a lock, converting between UTF-8 bytes and strings, and running a
 * producer while holding a lock.
 */
package unnamed;

import java.util.concurrent.locks.ReentrantLock;

public abstract class Utf8LockUtilsKt {
    public static final ReentrantLock newLock() {
        return new ReentrantLock();
    }

    public static final String toUtf8String(byte[] byteArray) {
        return new String(byteArray, Charsets.UTF_8);
    }

    public static final byte[] asUtf8ToByteArray(String str) {
        byte[] bytes = str.getBytes(Charsets.UTF_8);
        return bytes;
    }

    public static final <T> T withLock(ReentrantLock reentrantLock, Producer producer) {
        reentrantLock.lock();
        try {
            return (T) producer.invoke();
        } finally {
            reentrantLock.unlock();
        }
    }
}
