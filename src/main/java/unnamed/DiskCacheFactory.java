/*
 * Builds a DiskCache in a directory that a CacheDirectoryGetter resolves only when build is
 * called, so the folder is found, and created if absent, at build time rather than at
 * construction. The two string constructors wrap either a folder path or a folder plus subfolder
 * name in such a getter and pass it to the main constructor.
 */
package unnamed;

import java.io.File;

public class DiskCacheFactory implements CacheFactory {
   private final CacheDirectoryGetter cacheDirectoryGetter;
   private final long diskCacheSize;

   public DiskCacheFactory(final String diskCacheFolder, long diskCacheSize) {
      this(new CacheDirectoryGetter() {
         @Override
         public File getCacheDirectory() {
            return new File(diskCacheFolder);
         }
      }, diskCacheSize);
   }

   public DiskCacheFactory(final String diskCacheFolder, final String diskCacheName, long diskCacheSize) {
      this(new CacheDirectoryGetter() {
         @Override
         public File getCacheDirectory() {
            return new File(diskCacheFolder, diskCacheName);
         }
      }, diskCacheSize);
   }

   public DiskCacheFactory(CacheDirectoryGetter cacheDirectoryGetter, long diskCacheSize) {
      this.diskCacheSize = diskCacheSize;
      this.cacheDirectoryGetter = cacheDirectoryGetter;
   }

   @Override
   public Cache build() {
      File cacheDir = this.cacheDirectoryGetter.getCacheDirectory();
      // A null directory, or a path that is not a directory and cannot be created (for example an
      // existing plain file), makes build return null instead of a cache, so callers must handle a
      // missing cache.
      if (cacheDir == null) {
         return null;
      } else if (!cacheDir.isDirectory() && !cacheDir.mkdirs()) {
         return null;
      } else {
         return DiskCache.create(cacheDir, this.diskCacheSize);
      }
   }
}
