/*
 * Loads an ExperimentPayload from storage through one lazily created Task that later callers
 * reuse. getTask starts the load on the executor when no task exists or the last one failed.
 * readConfigFromStorage returns a successful cached result at once; otherwise it blocks on that
 * task for up to five seconds. The instances map and direct executor are static, so every object
 * shares them.
 */
package unnamed;

import android.util.Log;

import com.google.android.gms.tasks.Task;

import java.util.HashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class RemoteConfigStorage {

    public static final HashMap instances = new HashMap<>();
    public static final ho directExecutor = new ho((byte) 1);
    public final Executor executor;
    public final nt0 storage;
    public Task cachedTask;

    public RemoteConfigStorage(Executor executor, nt0 storage) {
        this.executor = executor;
        this.storage = storage;
        this.cachedTask = null;
    }

    /**
     * One callback is registered for success, failure and cancellation; the caller waits at most 5
     * seconds on the CountDownLatch in its A field, then gets either the result or an
     * ExecutionException wrapping the task's exception.
     */
    public static Object awaitTask(Task task) throws InterruptedException, ExecutionException, TimeoutException {
        wh4 callback = new wh4((byte) 4);
        ho executor = directExecutor;
        task.addOnSuccessListener(executor, callback);
        task.addOnFailureListener(executor, callback);
        task.addOnCanceledListener(executor, callback);

        if (!((CountDownLatch) callback.A).await(5L, TimeUnit.SECONDS)) {
            throw new TimeoutException("Task await timed out.");
        }
        if (task.isSuccessful()) {
            return task.getResult();
        }
        throw new ExecutionException(task.getException());
    }

    public final synchronized Task getTask() {
        Task task = cachedTask;
        // A completed but failed task is replaced by a new load, while a pending or successful one
        // is handed back unchanged.
        if (task == null || (task.isComplete() && !cachedTask.isSuccessful())) {
            Executor executor = this.executor;
            nt0 storage = this.storage;
            cachedTask = TaskCombiner.c(new zs0(storage, (byte) 0), executor);
        }
        return cachedTask;
    }

    public final ExperimentPayload readConfigFromStorage() {
        // The successful-result fast path runs under the lock, but the blocking wait happens
        // outside it, so other threads are not held up during the wait.
        synchronized (this) {
            Task task = cachedTask;
            if (task != null && task.isSuccessful()) {
                return (ExperimentPayload) cachedTask.getResult();
            }
        }
        try {
            return (ExperimentPayload) awaitTask(getTask());
        } catch (InterruptedException | ExecutionException | TimeoutException e) {
            Log.d("FirebaseRemoteConfig", "Reading from storage file failed.", e);
            return null;
        }
    }
}
