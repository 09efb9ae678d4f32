/*
 * Supplies an iterator whose elements are typed only as Object.
 */
package unnamed;

import java.util.Iterator;

public interface ObjectIterable {
    Iterator<Object> iterator();
}
