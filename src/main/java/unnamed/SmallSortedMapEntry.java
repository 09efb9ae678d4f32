/*
 * Mutable map entry owned by a SmallSortedMap and ordered by its Comparable key. equals and
 * hashCode follow the Map.Entry contract, so it matches any entry with an equal key and value,
 * whatever the entry's class. setValue asks the owner to confirm mutability before writing.
 */
package unnamed;

import java.util.Map;

public final class SmallSortedMapEntry implements Map.Entry, Comparable {
   public final SmallSortedMap owner;
   public final Comparable key;
   public Object value;

   public SmallSortedMapEntry(SmallSortedMap owner, Comparable key, Object value) {
      this.owner = owner;
      this.key = key;
      this.value = value;
   }

   @Override
   public final int compareTo(Object other) {
      // The cast throws ClassCastException for a non-entry argument, and a null key here throws
      // NullPointerException.
      Comparable otherKey = ((SmallSortedMapEntry) other).key;
      return this.key.compareTo(otherKey);
   }

   @Override
   public final Object getKey() {
      return this.key;
   }

   @Override
   public final Object getValue() {
      return this.value;
   }

   @Override
   public final int hashCode() {
      int keyHash;
      if (this.key == null) {
         keyHash = 0;
      } else {
         keyHash = this.key.hashCode();
      }

      int valueHash;
      if (this.value == null) {
         valueHash = 0;
      } else {
         valueHash = this.value.hashCode();
      }

      // Key hash XOR value hash, as Map.Entry requires; e.g. key hash 3 and value hash 5 give 6.
      return keyHash ^ valueHash;
   }

   @Override
   public final Object setValue(Object newValue) {
      // checkMutable runs before the write, so if it throws, the old value stays in place.
      this.owner.checkMutable();
      Object oldValue = this.value;
      this.value = newValue;
      return oldValue;
   }

   @Override
   public final String toString() {
      // String.valueOf prints a null key or value as "null" instead of throwing.
      String keyText = String.valueOf(this.key);
      String valueText = String.valueOf(this.value);
      return keyText + "=" + valueText;
   }

   @Override
   public final boolean equals(Object other) {
      if (other == this) {
         return true;
      } else if (other instanceof Map.Entry) {
         Map.Entry entry = (Map.Entry) other;
         Object otherKey = entry.getKey();
         if (this.key == null ? otherKey == null : this.key.equals(otherKey)) {
            Object otherValue = entry.getValue();
            if (this.value == null ? otherValue == null : this.value.equals(otherValue)) {
               return true;
            }
         }
      }

      return false;
   }
}
