/*
 * Declares registering and unregistering a NewIntentListener through two methods.
 */
package unnamed;

public interface TrimMemoryListenerRegistry {
    void addOnTrimMemoryListener(NewIntentListener p0);

    void removeOnTrimMemoryListener(NewIntentListener p0);
}
