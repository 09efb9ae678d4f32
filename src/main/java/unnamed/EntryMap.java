package unnamed;

import androidx.collection.SimpleArrayMap;

/** Stand-in name for androidx.collection.SimpleArrayMap (the item-holder map of WorkerHolder kind 17). */
public final class EntryMap extends SimpleArrayMap {
    public EntryMap(int capacity) {
        super(capacity);
    }
}
