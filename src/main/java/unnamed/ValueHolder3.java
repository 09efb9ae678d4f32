/*
 * Marker interface that extends BinaryFunction without adding members.
 */
package unnamed;

public interface ValueHolder3 extends BinaryFunction {
}
