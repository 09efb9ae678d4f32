/*
 * Singleton key with no data: every EmptyKey equals every other, and all share one class-based
 * hash.
 */
package unnamed;

public final class EmptyKey extends BaseKey {
   public static final EmptyKey INSTANCE = new EmptyKey();

   @Override
   public final boolean equals(Object val) {
      if (val instanceof EmptyKey) {
         return true;
      } else {
         return false;
      }
   }

   @Override
   public final int hashCode() {
      return EmptyKey.class.hashCode();
   }
}
