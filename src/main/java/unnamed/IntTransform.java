/*
 * Declares an int index mapping and its reverse, unmapIndex.
 */
package unnamed;

public interface IntTransform {
   int mapIndex(int index);

   int unmapIndex(int index);
}
