package unnamed;

/**
 * An entry of a MenuController; TaskRunnable (kind 6) only compares it with the current one.
 */
public final class MenuEntry {
}
