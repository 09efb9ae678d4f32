package unnamed;

import androidx.core.util.Pools;

public final class PooledEntry {
   public static final Pools.SimplePool POOL = new Pools.SimplePool(20);
   public PhaseCallback start;
   public PhaseCallback end;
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
