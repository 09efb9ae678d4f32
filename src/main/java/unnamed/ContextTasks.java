package unnamed;

import android.content.Context;

import androidx.core.content.ContextCompat;

/** Runs a task on the main thread of a context (a receiver's work that touches views). */
public final class ContextTasks {
    public static void post(Context context, Runnable task) {
        ContextCompat.getMainExecutor(context).execute(task);
    }
}
