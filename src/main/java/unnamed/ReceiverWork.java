package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;

/**
 * Runs a widget provider's step off the main thread, keeping the broadcast alive until it ends.
 */
public final class ReceiverWork {

    private ReceiverWork() {
    }

    public static void dispatch(BroadcastReceiver receiver, final Context context, final Transformer task) {
        final BroadcastReceiver.PendingResult pending = receiver.goAsync();
        AppExecutors.executor.execute(() -> {
            try {
                task.apply(context);
            } finally {
                pending.finish();
            }
        });
    }
}
