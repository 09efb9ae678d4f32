/*
 * Declares an interface with no members of its own that only extends ed1.
 */
package unnamed;

public interface MarkerInterface extends ed1 {}
