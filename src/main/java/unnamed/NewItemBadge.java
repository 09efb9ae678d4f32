package unnamed;

/**
 * The desktop item that carries the "new" badge: the Apps & games icon gets it when the easter egg
 * places it, and opening that section clears it.
 */
public final class NewItemBadge {
    public static String highlightedPkg;
    public static long lastItemTime;
}
