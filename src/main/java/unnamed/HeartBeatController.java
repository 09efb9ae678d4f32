/*
 * Schedules heartbeat work on the given executor by handing itself to HeartBeatTask, with mode 0
 * to fetch heartbeats and mode 1 to record one. Both paths first check PlatformUtils.isSupported
 * on the stored context. When that check fails, they fall back to an already completed task.
 */
package unnamed;

import android.content.Context;

import java.util.Set;
import java.util.concurrent.Executor;

public final class HeartBeatController implements HeartBeatInfo, HeartBeatHandler {
   public final StorageHolder storage;
   public final Executor executor;
   public final Set publishers;
   public final Context context;
   public final Lazy provider;

   public HeartBeatController(Context context, String key, Set publishers, Lazy provider, Executor executor) {
      // Storage is built from the context and key through a ProviderFactory of kind 1.
      StorageHolder storage = new StorageHolder(new ProviderFactory(context, key, (byte) 1));
      this.storage = storage;
      this.publishers = publishers;
      this.executor = executor;
      this.provider = provider;
      this.context = context;
   }

   public final ListenableTask getHeartBeatsTask() {
      // On unsupported platforms the caller gets a task already completed with an empty string,
      // and nothing is submitted to the executor.
      return !PlatformUtils.isSupported(this.context)
            ? TaskCombiner.completed("")
            : TaskCombiner.submit(new HeartBeatTask(this, (byte) 0), this.executor);
   }

   public final void triggerHeartBeat() {
      // Nothing is recorded when there are no publishers. The tasks produced in all three branches
      // are discarded rather than returned.
      if (this.publishers.size() <= 0) {
         TaskCombiner.completed(null);
      } else if (!PlatformUtils.isSupported(this.context)) {
         TaskCombiner.completed(null);
      } else {
         TaskCombiner.submit(new HeartBeatTask(this, (byte) 1), this.executor);
      }
   }
}
