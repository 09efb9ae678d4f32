/*
 * Picks a KSerializer from a list of serializers in one of two ways. FixedSerializerResolver
 * ignores the list and always returns its stored serializer. ProviderSerializerResolver passes the
 * list to a CloseHandler and casts the result.
 */
package unnamed;

import java.util.List;

public abstract class SerializerResolver {
    /**
     * Lets the nested subclasses call super(null) while the no-argument constructor stays private,
     * so they are the only subclasses.
     */
    public SerializerResolver(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }

    public abstract KSerializer invoke(List<? extends KSerializer> list);

    public static final class FixedSerializerResolver extends SerializerResolver {
        private final KSerializer serializer;

        @Override
        public boolean equals(Object other) {
            // Equality depends only on the wrapped serializer; hashCode below matches this but
            // throws if the serializer is null.
            return (other instanceof FixedSerializerResolver) && Intrinsics.areEqual(((FixedSerializerResolver) other).serializer, this.serializer);
        }

        public final KSerializer getSerializer() {
            return this.serializer;
        }

        @Override
        public int hashCode() {
            return this.serializer.hashCode();
        }

        @Override
        public KSerializer invoke(List<? extends KSerializer> list) {
            return this.serializer;
        }

        public FixedSerializerResolver(KSerializer kSerializer) {
            super(null);
            this.serializer = kSerializer;
        }
    }

    public static final class ProviderSerializerResolver extends SerializerResolver {
        private final CloseHandler provider;

        public final CloseHandler getProvider() {
            return this.provider;
        }

        @Override
        public KSerializer invoke(List<? extends KSerializer> list) {
            // The provider's result is cast, so a non-KSerializer result throws
            // ClassCastException; with no equals override, these resolvers compare by identity.
            return (KSerializer) this.provider.invoke(list);
        }

        public ProviderSerializerResolver(CloseHandler closeHandler) {
            super(null);
            this.provider = closeHandler;
        }
    }

    private SerializerResolver() {
    }
}
