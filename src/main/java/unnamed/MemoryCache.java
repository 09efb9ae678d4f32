package unnamed;

import android.graphics.drawable.Drawable;
import android.util.LruCache;

/** In-memory icon cache keyed by the image view's tag (see SharedConfig). */
public final class MemoryCache extends LruCache<String, Drawable> {
    public MemoryCache(int maxEntries) {
        super(maxEntries);
    }
}
