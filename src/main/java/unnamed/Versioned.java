/*
 * Abstract base that stores an int version fixed at construction and exposes it read-only.
 */
package unnamed;

public abstract class Versioned {
   private final int version;

   public final int getVersion() {
      return this.version;
   }

   private Versioned(int version) {
      this.version = version;
   }

   public Versioned(int version, DefaultConstructorMarker marker) {
      this(version);
   }
}
