/*
 * Supplies an item list and reports whether the source is currently active.
 */
package unnamed;

public interface ListSource {
    ItemList getList();

    boolean isActive();
}
