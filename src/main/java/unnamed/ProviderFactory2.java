/*
 * Builds a new provider object on each createValue call from the owner's inner name, the supplied
 * configuration and the supplied state. kind 0 yields a ProviderOne and every other kind yields a
 * ProviderTwo, both from the same three inputs.
 */
package unnamed;

public final class ProviderFactory2 implements ValueSource
{
    public final byte kind;
    public final OwnerHolder owner;
    public final ServiceConfigSupplier configSource;
    public final ServiceStateSupplier stateSource;
    
    public ProviderFactory2(final OwnerHolder owner, final ServiceConfigSupplier configSource, final ServiceStateSupplier stateSource, final byte kind) {
        this.kind = kind;
        this.owner = owner;
        this.configSource = configSource;
        this.stateSource = stateSource;
    }
    
    @Override
    public final Object createValue() {
        final byte kind = this.kind;
        final ServiceStateSupplier stateSupplier = this.stateSource;
        final ServiceConfigSupplier configSupplier = this.configSource;
        final OwnerHolder ownerHolder = this.owner;
        switch (kind) {
            case 0: {
                // Both suppliers are read on every call, so a later call can see different config
                // or state.
                return new ProviderOne((String)ownerHolder.inner.name, (ServiceConfig)configSupplier.get(), stateSupplier.get());
            }
            default: {
                return new ProviderTwo((String)ownerHolder.inner.name, (ServiceConfig)configSupplier.get(), stateSupplier.get());
            }
        }
    }
}
