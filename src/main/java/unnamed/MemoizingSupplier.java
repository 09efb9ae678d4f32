package unnamed;

/** Caches the first value returned by a delegate supplier. */
public final class MemoizingSupplier implements ValueSupplier {

  /** Lock guarding the first computation. */
  public final MonitorLock lock = new MonitorLock();
  /**
   * Delegate; cleared once its value has been cached.
   */
  public volatile ValueSupplier delegate;
  /** Cached result of the delegate. */
  public Object value;

  public MemoizingSupplier(ValueSupplier delegate) {
    this.delegate = delegate;
  }

  @Override
  public final String toString() {
    // The delegate is shown until the first get clears it, and after that the cached value.
    Object obj = this.delegate;
    if (obj == null) {
      obj = "<supplier that returned " + String.valueOf(value) + ">";
    }

    return "Suppliers.memoize(" + obj.toString() + ")";
  }

  /**
   * Returns the cached value, asking the delegate only on the first call.
   */
  @Override
  public final Object get() {
    // value is written before the volatile delegate is cleared, so a thread that reads null also
    // sees value. If the delegate throws, it stays set and the next call retries.
    ValueSupplier supplier = this.delegate;

    if (supplier != null) {
      synchronized (lock) {
        if (delegate != null) {
          Object cachedObject = delegate.get();
          this.value = cachedObject;
          this.delegate = null;
          return cachedObject;
        }
      }
    }

    return value;
  }
}
