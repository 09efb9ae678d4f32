package unnamed;

import java.util.HashMap;

/**
 * Cached lookups of the SD-card document tree. MainActivity empties it, under the class lock,
 * when the user grants access to a new tree.
 */
public final class DocumentTreeCache {
    public static final HashMap entries = new HashMap();
    public static Object instance;
}
