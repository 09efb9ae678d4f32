/*
 * Singleton ValueProvider whose provide() returns the shared LayoutConstants.INSTANCE, so every
 * caller receives the same object.
 */
package unnamed;

public final class DefaultProviderFactory implements ValueProvider {
    public static final DefaultProviderFactory INSTANCE;

    static {
        DefaultProviderFactory defaultScopeProvider = new DefaultProviderFactory();
        INSTANCE = defaultScopeProvider;
    }

    @Override
    public final ProvidedValue provide() {
        return LayoutConstants.INSTANCE;
    }
}
