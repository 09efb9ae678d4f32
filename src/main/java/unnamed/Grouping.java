/*
 * Pairs a source of elements with a function giving each element's key.
 */
package unnamed;

import java.util.Iterator;

public interface Grouping {
    Object keyOf(Object element);

    Iterator<Object> sourceIterator();
}
