/*
 * Declares one callback, onResourceReleased, passing a CacheKey together with a Resource.
 */
package unnamed;

public abstract interface ResourceReleaseListener
{
  public abstract void onResourceReleased(CacheKey paramCacheKey, Resource paramResource);
}
