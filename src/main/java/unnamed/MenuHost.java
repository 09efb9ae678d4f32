package unnamed;

/**
 * One of the parts LongPressMenu's second constructor is assembled from (nothing in the tree
 * builds a menu that way; the desktop uses LongPressMenu(MainActivity, HomeScreenView)).
 */
public interface MenuHost {
}
