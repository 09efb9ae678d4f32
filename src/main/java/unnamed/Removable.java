package unnamed;

/**
 * Represents something that may be removed.
 */
public interface Removable {
    /**
     * Removes this item.
     */
    void remove();
}
