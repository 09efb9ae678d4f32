/*
 * Holds one run of items and computes two coordinates for each. The constructor records the
 * largest item size and allocates the position array. layoutItems must run before the positions
 * mean anything: it writes each item's pair from a running offset and an alignment. shift can then
 * move the whole run along its running axis without laying it out again. Because reverse is set to
 * false in the constructor, only the non-reverse branches run as written.
 */
package unnamed;

import java.util.List;

public final class LayoutRun {
   public final ItemAlignment alignment;
   public int crossStart;
   public final long id;
   public final int index;
   public final Object key;
   public final LayoutDirection layoutDirection;
   public final List items;
   public final int maxSize;
   /**
    * Start of the run along its running axis; set by layoutItems and moved by shift.
    */
   public int offset;
   /**
    * Two ints per item: slot 2*i and slot 2*i+1. In the non-reverse case these are the running
    * position and the aligned coordinate.
    */
   public final int[] positions;
   public final boolean reverse;

   public LayoutRun(int index, int span, List items, long id, Object key, ItemAlignment alignment, LayoutDirection layoutDirection) {
      this.index = index;
      this.items = items;
      this.id = id;
      this.key = key;
      this.alignment = alignment;
      this.layoutDirection = layoutDirection;
      this.reverse = false;
      int size = items.size();
      int largest = 0;

      for (int itemIndex = 0; itemIndex < size; itemIndex++) {
         ItemSize item = (ItemSize)items.get(itemIndex);
         // With reverse false this takes mainSize, so maxSize is the largest mainSize in the list,
         // or 0 for an empty list.
         largest = Math.max(largest, !this.reverse ? item.mainSize : item.crossSize);
      }

      this.maxSize = largest;
      this.positions = new int[this.items.size() * 2];
      // Holds Integer.MIN_VALUE until layoutItems stores a real value.
      this.crossStart = Integer.MIN_VALUE;
   }

   /**
    * Each item's running coordinate is the sum of the previous items' advances. Example,
    * non-reverse: startOffset 10 with crossSizes 20 and 30 gives running positions 10 and 30. The
    * other slot of each pair comes from alignment.align(mainSize, alignSpace).
    */
   public final void layoutItems(int startOffset, int centerSpace, int alignSpace) {
      this.offset = startOffset;
      boolean reverse = this.reverse;
      // The two spaces switch roles with reverse; the non-reverse path stores centerSpace.
      this.crossStart = reverse ? alignSpace : centerSpace;
      List items = this.items;
      int size = items.size();
      int position = startOffset;

      for (int itemIndex = 0; itemIndex < size; itemIndex++) {
         ItemSize item = (ItemSize)items.get(itemIndex);
         int slot = itemIndex * 2;
         int[] positions = this.positions;
         int advance;
         if (reverse) {
            float center = (centerSpace - item.crossSize) / 2.0F;
            // Centered bias, mirrored for right-to-left layouts
            float bias = 0.0F;
            if (this.layoutDirection != LayoutDirection.Ltr) {
               // 0 times -1 is still 0, so in this code both directions pass the same bias to
               // lerp.
               bias = 0.0F * -1.0F;
            }

            positions[slot] = LayoutMath.lerp(1.0F, bias, center);
            positions[slot + 1] = position;
            advance = item.mainSize;
         } else {
            positions[slot] = position;
            positions[slot + 1] = this.alignment.align(item.mainSize, alignSpace);
            advance = item.crossSize;
         }

         // Advance after writing the pair, so each item's running slot holds its own start, not
         // its end.
         position += advance;
      }

   }

   /**
    * Only the running-axis slot of each pair moves: even slots when not reversed, odd slots when
    * reversed. Example: delta 5 on positions {10,3,30,4} gives {15,3,35,4}, and offset goes up by
    * 5 as well.
    */
   public final void shift(int delta) {
      this.offset += delta;
      int[] positions = this.positions;
      int length = positions.length;

      for (int slot = 0; slot < length; ++slot) {
         boolean reverse = this.reverse;
         if (reverse && slot % 2 == 1 || !reverse && slot % 2 == 0) {
            positions[slot] += delta;
         }
      }

   }
}
