/*
 * Marker interface joining Set with ItemCollection; it declares no methods of its own.
 */
package unnamed;

import java.util.Collection;
import java.util.Set;

public interface TypedSet extends Set, Collection, ItemCollection {
}
