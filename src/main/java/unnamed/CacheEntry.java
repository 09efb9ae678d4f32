package unnamed;

/** A value stored in a ResultCache under its CacheKey. */
public class CacheEntry {
}
