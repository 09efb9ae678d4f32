/*
 * Lets a list entry report through isSection whether it is a section entry.
 */
package unnamed;

public interface ListItem {
    boolean isSection();
}
