/*
 * Marker interface joining ThemeMarkerView and mr0, with no members of its own.
 */
package unnamed;

public interface FoldOperation extends ThemeMarkerView, mr0 {
}
