/*
 * Iterates entries, exposing the current key and value and allowing the value to be replaced.
 */
package unnamed;

import java.util.Iterator;

public interface KeyValueIterator extends Iterator {
    Object getKey();

    Object getValue();

    @Override
    boolean hasNext();

    @Override
    Object next();

    @Override
    void remove();

    Object setValue(Object newValue);
}
