package unnamed;

/**
 * Gives an object that is created on first use.
 */
public interface LazyProvider {
    Object get();
}
