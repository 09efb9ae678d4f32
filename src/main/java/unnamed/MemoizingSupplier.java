package unnamed;

public final class MemoizingSupplier implements ValueSupplier {
  public final MonitorLock lock = new MonitorLock();
  public volatile ValueSupplier supplier;
  /**
   * Guarded by the volatile write of supplier in get(). The value is only read safely once
   * supplier is seen as null.
   */
  public Object value;

  public MemoizingSupplier(ValueSupplier supplier) {
    this.supplier = supplier;
  }

  @Override
  public String toString() {
    Object supplier = this.supplier;
    if (supplier == null) {
      Object value = this.value;
      String str = String.valueOf(value);
      // 25 is the length of the fixed text "<supplier that returned >".
      supplier = ColumnFactory.join(new StringBuilder(25 + str.length()), "<supplier that returned ", str, ">");
    }
    String str2 = String.valueOf(supplier);
    // 19 is the length of "Suppliers.memoize(" plus ")".
    return ColumnFactory.join(new StringBuilder(19 + str2.length()), "Suppliers.memoize(", str2, ")");
  }

  @Override
  public Object get() {
    if (supplier != null) {
      synchronized (lock) {
        // Second check under the lock, so the supplier runs at most once on success. If get()
        // throws, supplier stays set and a later call retries.
        if (supplier != null) {
          value = supplier.get();
          // Cleared after value is written, so a thread that sees null also sees value.
          supplier = null;
          return value;
        }
      }
    }
    return value;
  }
}
