package unnamed;

/**
 * Told which ad was loaded for a slot.
 */
public interface AdListener2 {
    void onAdLoaded(AdItem ad);
}
