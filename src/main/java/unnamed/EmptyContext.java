/*
 * A serializable singleton context with no elements: fold returns the initial value, get finds
 * nothing, removing a key changes nothing, and adding another context yields that context.
 */
package unnamed;

import java.io.Serializable;
import java.util.Objects;

public final class EmptyContext implements CoroutineContext, Serializable {
   public static final EmptyContext INSTANCE = new EmptyContext();
   private static final long serialVersionUID = 0L;

   private EmptyContext() {
   }

   /**
    * Deserialization returns the shared INSTANCE, so only one instance stays in use.
    */
   private final Object readResolve() {
      return INSTANCE;
   }

   @Override
   public <R> R fold(R initial, BiFunction operation) {
      Objects.requireNonNull(operation);
      return initial;
   }

   @Override
   public <E extends ContextElement> E get(ContextKey key) {
      Objects.requireNonNull(key);
      return null;
   }

   @Override
   public int hashCode() {
      // equals is the inherited identity comparison, which suits a single instance, and the hash
      // is a fixed 0.
      return 0;
   }

   @Override
   public CoroutineContext minusKey(ContextKey key) {
      Objects.requireNonNull(key);
      return this;
   }

   @Override
   public CoroutineContext plus(CoroutineContext context) {
      Objects.requireNonNull(context);
      return context;
   }

   @Override
   public String toString() {
      return "EmptyCoroutineContext";
   }
}
