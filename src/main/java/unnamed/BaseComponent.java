package unnamed;

/**
 * Marker type of ThemeManager; it declares nothing that ThemeManager's callers use.
 */
public interface BaseComponent {
}
