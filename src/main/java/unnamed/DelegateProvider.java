package unnamed;

/**
 * Implemented by delegate providers.
 */
public interface DelegateProvider {
    /**
     * Returns the Delegate this provider supplies.
     */
    Delegate getDelegate();
}
