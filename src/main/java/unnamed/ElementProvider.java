/*
 * Supplies an array of layout elements through a single getter.
 */
package unnamed;

public interface ElementProvider {
	LayoutElement[] getElements();
}
