package unnamed;

/** Stores freshly fetched settings; the returned event completes when they are cached. */
public interface Updatable {
    Event cacheSettings(Object token);
}
