/*
 * Mutable holder for a pair of ints, width and height.
 */
package unnamed;

public class IntPairHolder implements PairContract {
   public int width;
   public int height;
}
