/*
 * Holds a single shared LayerOutsets whose four outsets are all zero. Equality, hashing and text
 * are all computed from those constants rather than from instance state.
 */
package unnamed;

// All four outsets are zero.
public final class LayerOutsets {
   public static final LayerOutsets DEFAULT;

   @Override
   public final boolean equals(Object other) {
      // Every compared pair is the constant zero, so any two LayerOutsets instances compare equal.
      return this == other
         || other instanceof LayerOutsets
            && DpValues.isEqual(0.0F, 0.0F)
            && DpValues.isEqual(0.0F, 0.0F)
            && DpValues.isEqual(0.0F, 0.0F)
            && DpValues.isEqual(0.0F, 0.0F);
   }

   @Override
   public final int hashCode() {
      // Folds four zero hashes with multiplier 31, so every instance gets the same hash code,
      // which keeps it consistent with equals.
      int hash = ItemFilter.hashFloat(ItemFilter.hashFloat(Float.hashCode(0.0F) * 31, 0.0F, 31), 0.0F, 31);
      return Float.hashCode(0.0F) + hash;
   }

   @Override
   public final String toString() {
      String left = DpValues.format(0.0F);
      String top = DpValues.format(0.0F);
      String right = DpValues.format(0.0F);
      String bottom = DpValues.format(0.0F);
      return TextJoin.finish(ItemFilter.concatStart("LayerOutsets(left=", left, ", top=", top, ", right="), right, ", bottom=", bottom, ")");
   }

   static {
      LayerOutsets outsets = new LayerOutsets();
      // This check runs once, while the class loads, before DEFAULT is assigned.
      if (DpValues.compare(0.0F, 0.0F) < 0
         || DpValues.compare(0.0F, 0.0F) < 0
         || DpValues.compare(0.0F, 0.0F) < 0
         || DpValues.compare(0.0F, 0.0F) < 0) {
         Checks.fail("Layer outsets must be non-negative");
      }
      DEFAULT = outsets;
   }
}
