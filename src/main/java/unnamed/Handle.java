/*
 * Wraps a long id. The class also holds one NativeSharedCounter, created when the class loads and
 * shared by all handles.
 */
package unnamed;

import androidx.datastore.core.NativeSharedCounter;

public final class Handle {
    public static final NativeSharedCounter counter = new NativeSharedCounter();
    public final long id;

    public Handle(long id) {
        this.id = id;
    }
}
