/*
 * Key that matches only on the very same identity object, compared by reference, plus an equal
 * name, for use in hashed lookups.
 */
package unnamed;

public final class IdentityStringKey {

    public final Object identity;
    public final String name;

    public IdentityStringKey(ResourceKey identity, String name) {
        this.identity = identity;
        this.name = name;
    }

    @Override
    public final boolean equals(Object other) {
        boolean result;
        if (this != other) {
            if (other instanceof IdentityStringKey) {
                IdentityStringKey key = (IdentityStringKey) other;
                // A distinct but equal identity object gives a different key; a null name makes
                // hashCode throw, and equals too once the identities match.
                if (identity == key.identity && name.equals(key.name)) {
                    result = true;
                } else {
                    result = false;
                }
            } else {
                result = false;
            }
        } else {
            result = true;
        }
        return result;
    }

    @Override
    public final int hashCode() {
        // Agrees with equals, since both parts hash alike whenever equals holds.
        return name.hashCode() + System.identityHashCode(identity) * 31;
    }
}
