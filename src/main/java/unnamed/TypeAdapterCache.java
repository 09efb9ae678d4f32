/*
 * Holds a shared default ConversionPath mapping Object to Object through one ConversionStep. Each
 * instance also owns a CacheTable and an atomic slot for a cached value that starts out null.
 */
package unnamed;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

public final class TypeAdapterCache {
  public static final ConversionPath DEFAULT_TYPE =
      new ConversionPath(
          Object.class,
          Object.class,
          Object.class,
          Collections.singletonList(
              new ConversionStep(
                  Object.class,
                  Object.class,
                  Object.class,
                  Collections.emptyList(),
                  new ClockSource((byte) 7),
                  null)),
          null);

  public final CacheTable pool = new CacheTable(0);
  public final AtomicReference<Object> cachedValue = new AtomicReference<>();
}
