/*
 * Decodes a u71 object as a flat run of elements that alternate key, value for each entry, and
 * uses position to track which element comes next.
 */
package unnamed;

import java.util.List;

public final class JsonObjectDecoder extends JsonTreeDecoderBase {
   private final u71 value;
   private final List<String> keys;
   private final int size;
   private int position;

   @Override
   public u71 getValue() {
      return this.value;
   }

   public JsonObjectDecoder(EncodingFormat format, u71 value) {
      super(format, value, null, null, 12, null);
      this.value = value;
      this.keys = CollectionUtils.toList(this.getValue().keySet());
      // each entry yields two elements: its key, then its value
      this.size = keys.size() * 2;
      // Starting at -1 makes the first decodeElementIndex call return 0.
      this.position = -1;
   }

   @Override
   public x61 currentElement(String tag) {
      tag.getClass();
      // Even positions give the key itself as a primitive, and odd positions look up that key's
      // value.
      return this.position % 2 == 0 ? (x61)JsonElements.JsonPrimitive(tag) : (x61)JsonObjects.getValue(this.getValue(), tag);
   }

   @Override
   public int decodeElementIndex(gs2 descriptor) {
      descriptor.getClass();
      // With 3 keys the size is 6, so the calls return 0 through 5 and then -1 to end.
      if (this.position < this.size - 1) {
         return ++this.position;
      } else {
         return -1;
      }
   }

   @Override
   public void endStructure(gs2 descriptor) {
      descriptor.getClass();
   }

   @Override
   public String elementName(gs2 descriptor, int index) {
      descriptor.getClass();
      // Both indexes of an entry map to the same key; indexes 4 and 5 give key 2.
      int position = index / 2;
      return this.keys.get(position);
   }
}
