/*
 * Sorted map view over a map belonging to a BackedMultimap. Ordering queries (comparator, first
 * and last key) go straight to the backing map, cast from the MapView field. Range methods wrap
 * the backing map's head, sub or tail range in a new view with the same owner. The key set is
 * created on first request and cached.
 */
package unnamed;

import java.util.Comparator;
import java.util.Set;
import java.util.SortedMap;
import java.util.SortedSet;

public class SortedMapView extends MapView implements SortedMap {

    public SortedSet cachedKeySet;
    public final BackedMultimap owner;

    public SortedMapView(BackedMultimap owner, SortedMap map) {
        super(owner, map);
        this.owner = owner;
    }

    /**
     * Builds a sorted key view over the current backing map.
     */
    public SortedSet createKeySet() {
        return new SortedKeyView(owner, backingMap());
    }

    /**
     * Creates the key set on first call and returns the same object afterwards.
     */
    public SortedSet keySetView() {
        SortedSet result = cachedKeySet;
        return (result == null) ? (cachedKeySet = createKeySet()) : result;
    }

    @Override
    public final Comparator comparator() {
        return backingMap().comparator();
    }

    @Override
    public final Object firstKey() {
        return backingMap().firstKey();
    }

    @Override
    public SortedMap headMap(Object toKey) {
        // Each range call returns a new, uncached wrapper; the range returned by SortedMap is
        // backed by the original map, so changes made through the wrapper reach it.
        return new SortedMapView(owner, backingMap().headMap(toKey));
    }

    @Override
    public Set keySet() {
        return keySetView();
    }

    @Override
    public final Object lastKey() {
        return backingMap().lastKey();
    }

    @Override
    public SortedMap subMap(Object fromKey, Object toKey) {
        return new SortedMapView(owner, backingMap().subMap(fromKey, toKey));
    }

    @Override
    public SortedMap tailMap(Object fromKey) {
        return new SortedMapView(owner, backingMap().tailMap(fromKey));
    }

    public SortedMap backingMap() {
        // The cast works as long as backing holds a SortedMap.
        return (SortedMap) backing;
    }
}
