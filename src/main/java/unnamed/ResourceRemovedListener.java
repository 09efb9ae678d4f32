/*
 * Callback receiving a Resource when it has been removed.
 */
package unnamed;

public interface ResourceRemovedListener {
    void onResourceRemoved(Resource resource);
}
