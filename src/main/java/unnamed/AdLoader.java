package unnamed;

/**
 * Loads an ad into its slot; given the house ad when no network ad is served.
 */
public interface AdLoader {
    void loadAd(AdItem ad);
}
