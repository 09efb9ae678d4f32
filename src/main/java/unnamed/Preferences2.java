package unnamed;

import java.util.Map;

/**
 * [Preferences] contains a map of preference keys to values.
 */
public abstract class Preferences2 {
   /**
    * Returns true if this [Preferences] contains the given [key].
    */
   public abstract <T> boolean contains(Key key);

   /**
    * Gets the value of the given [key].
    */
   public abstract <T> T get(Key key);

   /**
    * Gets the contents of this [Preferences] as a map of keys to values.
    */
   public abstract Map<Key, Object> asMap();

   /**
    * Creates a mutable copy of these preferences as [MutablePreferences].
    */
   public final MutablePreferences toMutablePreferences() {
      // Both copy methods build a fresh map from asMap and differ only in the boolean passed to
      // MutablePreferences.
      return new MutablePreferences(JsonObjects.toMutableMap(this.asMap()), false);
   }

   /**
    * [Key] is used to store and retrieve data for [Preferences] objects.
    */
   public static final class Key {
      private final String name;

      public Key(String name) {
         this.name = name;
      }

      public final String getName() {
         return this.name;
      }

      @Override
      public String toString() {
         return this.name;
      }

      @Override
      public int hashCode() {
         // equals and hashCode depend on name alone, so Keys with the same name are
         // interchangeable as map keys. name must be non-null or this throws.
         return this.name.hashCode();
      }

      @Override
      public boolean equals(Object other) {
         if (other instanceof Preferences2.Key) {
            // Key is final, so instanceof matches only this exact class and equality stays
            // symmetric.
            return EqualityUtils.areEqual(this.name, ((Key) other).name);
         }
         return false;
      }

      /**
       * Pairs this key with value. The value's type and nullness are not checked here.
       */
      public final KeyValue to(Object value) {
         return new KeyValue(this, value);
      }
   }

   /**
    * A [Preferences] key-value pair.
    */
   public static final class KeyValue {
      private final Key key;
      private final Object value;

      /**
       * Creates a key value pair.
       */
      public KeyValue(Key key, Object value) {
         this.key = key;
         this.value = value;
      }

      public final Key getKey$datastore_preferences_core_release() {
         return this.key;
      }

      public final Object getValue$datastore_preferences_core_release() {
         return this.value;
      }
   }

   /**
    * Returns a copy of this [Preferences] object.
    */
   public final Preferences2 toPreferences() {
      return new MutablePreferences(JsonObjects.toMutableMap(this.asMap()), true);
   }
}
