/*
 * Watches one path and hands the path of each reported event to every Transformer in listeners;
 * the event code itself is dropped.
 */
package unnamed;

import android.os.FileObserver;

import java.util.LinkedHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class FileChangeObserver extends FileObserver {
    public static final Object LOCK = new Object();
    public static final LinkedHashMap<Object, Object> instances = new LinkedHashMap();
    public final CopyOnWriteArrayList<Transformer> listeners = new CopyOnWriteArrayList();

    public FileChangeObserver(String path) {
        // Mask 128 is FileObserver.MOVED_TO, so only entries moved into the watched directory are
        // reported.
        super(path, 128);
    }

    @Override
    public final void onEvent(int event, String path) {
        // FileObserver calls onEvent on its own thread; the copy-on-write list lets listeners be
        // added or removed while an event is being delivered.
        for(Transformer listener : this.listeners) {
            listener.apply(path);
        }

    }
}
