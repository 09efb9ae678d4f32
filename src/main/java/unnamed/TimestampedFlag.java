/*
 * Immutable TimedValue pairing a boolean flag with a long timestamp.
 */
package unnamed;

public final class TimestampedFlag extends TimedValue {
   public final long timestamp;
   public final boolean enabled;

   public TimestampedFlag(boolean enabled, long timestamp) {
      this.timestamp = timestamp;
      this.enabled = enabled;
   }
}
