package unnamed;

public final class PooledEntry {
   public static final ObjectPool POOL = new ObjectPool(20);
   public Endpoint start;
   public Endpoint end;
   public int index;

   /**
    * Returns an entry from the pool, or a new one when the pool is empty.
    */
   public static PooledEntry obtain() {
      // A pooled entry is not reset here, so callers set start, end and index themselves.
      PooledEntry entry = (PooledEntry) POOL.acquire();
      return entry != null ? entry : new PooledEntry();
   }
}
