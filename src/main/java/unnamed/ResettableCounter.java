/*
 * A counter that starts at 2147483647 (Integer.MAX_VALUE) and drops to zero on reset().
 */
package unnamed;

import java.util.concurrent.atomic.AtomicLong;

public final class ResettableCounter extends CounterBase {
  public final AtomicLong counter = new AtomicLong(2147483647L);
  public static final CounterKey DEFAULT_KEY = new CounterKey((byte) 0);

  @Override
  public final void reset() {
    this.counter.set(0L);
  }
}
