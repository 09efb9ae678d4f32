/*
 * Contract for computing a result object from a ComponentInitializer.
 */
package unnamed;

public interface ValueProvider {
    Object process(ComponentInitializer initializer);
}
