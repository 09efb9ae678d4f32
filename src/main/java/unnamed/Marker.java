/*
 * Declares an annotation with no elements, used as a bare tag.
 */
package unnamed;

public @interface Marker {
}
