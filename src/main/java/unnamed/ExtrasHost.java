/*
 * An interface with no members, so implementers owe no methods.
 */
package unnamed;

public interface ExtrasHost {
}
