/*
 * Marker interface with no methods; implementing it adds no behaviour.
 */
package unnamed;

public interface OnItemTouchListener {
}
