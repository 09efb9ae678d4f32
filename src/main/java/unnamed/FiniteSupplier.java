/*
 * Reports as a Boolean whether a 64-bit value from the source differs from one fixed constant
 * after masking. Both kinds run the same test.
 */
package unnamed;

public final class FiniteSupplier implements Registry {
   public final byte kind;
   public final BitsSupplier src;

   public FiniteSupplier(BitsSupplier src, byte kind) {
      this.kind = kind;
      this.src = src;
   }

   // True unless both packed halves hold the NaN "unspecified" marker.
   @Override
   public final Object get() {
      switch (this.kind) {
         case 0:
            long bits = this.src.getBits();
            // The mask clears the top bit of each 32-bit half, so the sign of either half does not
            // affect the result.
            return (0x7FFFFFFF7FFFFFFFL & bits) != 9205357640488583168L;
         default:
            long packed = this.src.getBits();
            return (0x7FFFFFFF7FFFFFFFL & packed) != 9205357640488583168L;
      }
   }
}
