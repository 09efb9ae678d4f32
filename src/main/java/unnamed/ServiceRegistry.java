package unnamed;

import java.util.Set;

/**
 * Looks up services by key; the default methods turn a class into a key, and resolve returns null
 * when lookupProvider finds no provider.
 */
public interface ServiceRegistry {
    Lazy findProvider(ServiceKey key);

    SingleSlot findBinding(ServiceKey key);

    Lazy lookupProvider(ServiceKey key);

    default Object resolveClass(Class<?> cls) {
        return resolve(ServiceKey.of(cls));
    }

    default Set getSet(ServiceKey id) {
        // Goes through findProvider rather than lookupProvider, and has no null check on the
        // result.
        return (Set) findProvider(id).get();
    }

    default Lazy providerForClass(Class<?> cls) {
        return lookupProvider(ServiceKey.of(cls));
    }

    default Object resolve(ServiceKey id) {
        Lazy provider = lookupProvider(id);
        if (provider == null) {
            return null;
        }
        return provider.get();
    }
}
