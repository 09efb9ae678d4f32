/*
 * Bundles a source cache key, a list of alternate keys and a fetcher, each passed through
 * Preconditions.checkNotNull when constructed.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public class FetchRequest {
    public final List<CacheKey> alternateKeys;
    public final DataFetcher fetcher;
    public final CacheKey sourceKey;

    public FetchRequest(CacheKey cacheKey, List<CacheKey> list, DataFetcher dataFetcher) {
        this.sourceKey = Preconditions.checkNotNull(cacheKey);
        this.alternateKeys = Preconditions.checkNotNull(list);
        this.fetcher = Preconditions.checkNotNull(dataFetcher);
    }

    public FetchRequest(CacheKey cacheKey, DataFetcher dataFetcher) {
        // Without alternates, the shared immutable empty list is used, so callers never pass a
        // list.
        this(cacheKey, Collections.EMPTY_LIST, dataFetcher);
    }
}
