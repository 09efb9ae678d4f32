/*
 * Reads items by position and counts them in an untyped container object.
 */
package unnamed;

public interface ItemAccessor {
  Object get(Object container, int position);

  int size(Object container);
}
