/*
 * Creates FileLoadTask objects that share one executor, wrapping each byte array in a new
 * ByteSource.
 */
package unnamed;

import java.io.File;
import java.util.concurrent.ExecutorService;

public final class FileLoaderFactory {
   public final ExecutorService executor;

   public FileLoaderFactory(ExecutorService executor) {
      this.executor = executor;
   }

   public final FileLoadTask createTask(File file, byte[] bytes, LoadCallback callback) {
      return new FileLoadTask(file, this.executor, new ByteSource(bytes), callback);
   }
}
