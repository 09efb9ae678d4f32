/*
 * Callback interface for registering serializers. Contextual entries are registered per type,
 * either with a serializer or with a provider. Polymorphic entries are registered per subtype
 * under a base type, along with default providers for that base type, for both directions or for
 * serializing or deserializing alone.
 */
package unnamed;

public interface ModuleCollector {
  public abstract <T> void contextual(TypeScope kClass,
      KSerializer serializer);

  public abstract <T> void contextual(TypeScope kClass,
      CloseHandler provider);

  public abstract <Base, Sub extends Base> void polymorphic(TypeScope baseClass,
      TypeScope actualClass, KSerializer actualSerializer);

  public abstract <Base> void polymorphicDefault(TypeScope baseClass,
      CloseHandler defaultSerializerProvider);

  public abstract <Base> void polymorphicDefaultSerializer(TypeScope baseClass,
      CloseHandler defaultSerializerProvider);

  public abstract <Base> void polymorphicDefaultDeserializer(TypeScope baseClass,
      CloseHandler defaultDeserializerProvider);
}
