package unnamed;

import android.util.Log;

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
    public ListenableTask cachedTask;

    public RemoteConfigStorage(Executor executor, nt0 storage) {
        this.executor = executor;
        this.storage = storage;
        this.cachedTask = null;
    }

    public static Object awaitTask(ListenableTask task) throws InterruptedException, ExecutionException, TimeoutException {
        wh4 callback = new wh4((byte) 4);
        ho executor = directExecutor;
        task.e(executor, callback);
        task.d(executor, callback);
        task.a(executor, callback);

        if (!((CountDownLatch) callback.A).await(5L, TimeUnit.SECONDS)) {
            throw new TimeoutException("Task await timed out.");
        }
        if (task.k()) {
            return task.i();
        }
        throw new ExecutionException(task.h());
    }

    public final synchronized ListenableTask getTask() {
        ListenableTask task = cachedTask;
        if (task == null || (task.j() && !cachedTask.k())) {
            Executor executor = this.executor;
            nt0 storage = this.storage;
            cachedTask = TaskCombiner.c(new zs0(storage, (byte) 0), executor);
        }
        return cachedTask;
    }

    public final ExperimentPayload readConfigFromStorage() {
        synchronized (this) {
            ListenableTask task = cachedTask;
            if (task != null && task.k()) {
                return (ExperimentPayload) cachedTask.i();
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
