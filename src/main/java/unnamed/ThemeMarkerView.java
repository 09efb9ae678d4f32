/*
 * A marker type that extends PreviewElement and adds no members.
 */
package unnamed;

public interface ThemeMarkerView extends PreviewElement {
}
