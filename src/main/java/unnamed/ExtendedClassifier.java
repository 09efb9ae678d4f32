/*
 * Marker interface that adds no members to PreviewElement.
 */
package unnamed;

public interface ExtendedClassifier extends PreviewElement {
}
