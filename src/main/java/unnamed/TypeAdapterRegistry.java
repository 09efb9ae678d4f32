/*
 * Builds a shared DatabaseHolder once at class initialization, mapping three classes to their
 * encoder singletons and carrying an empty value-encoder map.
 */
package unnamed;

import java.util.HashMap;

public abstract class TypeAdapterRegistry {
   public static final DatabaseHolder REGISTRY;

   static {
      HashMap encoders = new HashMap();
      HashMap valueEncoders = new HashMap();
      encoders.put(TypeAdapterRegistry.class, RegistryTypeEncoder.INSTANCE);
      valueEncoders.remove(TypeAdapterRegistry.class);
      encoders.put(EncodedRequest.class, EncodedRequestEncoder.INSTANCE);
      valueEncoders.remove(EncodedRequest.class);
      encoders.put(EncodedEvent.class, EncodedEventEncoder.INSTANCE);
      valueEncoders.remove(EncodedEvent.class);
      // Both maps are copied into new HashMaps, so the holder does not share the maps used to
      // build it.
      REGISTRY = new DatabaseHolder(new HashMap(encoders), new HashMap(valueEncoders), (byte)10);
   }
}
