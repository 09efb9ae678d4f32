/*
 * Wraps an nx together with a Throwable. Every lookup and combine call forwards to the delegate,
 * so plus returns the delegate's result, which no longer carries e.
 */
package unnamed;

public final class ExceptionContext implements nx {
   private final nx delegate;
   public final Throwable e;

   public ExceptionContext(Throwable e, nx delegate) {
      this.delegate = delegate;
      this.e = e;
   }

   @Override
   public <E extends ContextElement> E get(ContextKey key) {
      return this.delegate.get(key);
   }

   @Override
   public <R> R fold(R operation, mr0 function2) {
      return this.delegate.fold(operation, function2);
   }

   @Override
   public nx minusKey(ContextKey key) {
      return this.delegate.minusKey(key);
   }

   @Override
   public nx plus(nx context) {
      return this.delegate.plus(context);
   }
}
