/*
 * Illegal-argument error for a serializer registered twice in one scope; both constructors reject
 * null input with a NullPointerException before building the message.
 */
package unnamed;

import java.util.Objects;

public final class SerializerAlreadyRegisteredException extends IllegalArgumentException {
    public SerializerAlreadyRegisteredException(TypeScope scope, TypeScope target) {
        super("Serializer for " + Objects.requireNonNull(target) + " already registered in the scope of " + Objects.requireNonNull(scope));
    }

    public SerializerAlreadyRegisteredException(String message) {
        super(Objects.requireNonNull(message));
    }
}
