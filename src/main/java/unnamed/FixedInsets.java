/*
 * Window insets with a fixed top inset and zero on the other three sides, ignoring the density and
 * layout direction passed in. Equality, hash and string form depend only on top.
 */
package unnamed;

public final class FixedInsets implements WindowInsets {
   public final int top;

   public FixedInsets(int top) {
      this.top = top;
   }

   @Override
   public final boolean equals(Object other) {
      boolean result = true;
      if (this != other) {
         if (other instanceof FixedInsets) {
            int value = this.top;
            FixedInsets insets = (FixedInsets)other;
            if (value == insets.top) {
               return result;
            }
         }

         result = false;
      }

      return result;
   }

   @Override
   public final int getLeft(Density density, LayoutDirection layoutDirection) {
      return 0;
   }

   @Override
   public final int getTop(Density density) {
      return this.top;
   }

   @Override
   public final int getBottom(Density density) {
      return 0;
   }

   @Override
   public final int getRight(Density density, LayoutDirection layoutDirection) {
      return 0;
   }

   @Override
   public final int hashCode() {
      // 961 is 31 squared; since top is the only field, equal insets always hash equally, and
      // insets with top 0 hash to 0.
      return this.top * 961;
   }

   @Override
   public final String toString() {
      return Fragments.concat("Insets(left=0, top=", this.top, ", right=0, bottom=0)");
   }
}
