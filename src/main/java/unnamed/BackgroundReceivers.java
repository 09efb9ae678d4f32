package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Registers MainActivity's broadcast receivers off the main thread. A receiver waits in pending
 * until its registration runs; onDestroy closes the registrar, drops what is still pending and
 * unregisters the rest.
 */
public final class BackgroundReceivers {
    public final Context context;
    public final Object lock = new Object();
    public final HashSet registered = new HashSet();
    public final ArrayList pending = new ArrayList();
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public boolean closed;

    public BackgroundReceivers(Context context) {
        this.context = context;
    }

    public final void register(final BroadcastReceiver receiver, final IntentFilter filter, final int flags) {
        synchronized (lock) {
            if (closed || registered.contains(receiver)) {
                return;
            }
            pending.add(receiver);
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                synchronized (lock) {
                    // Skipped when onDestroy or an unregister came first.
                    if (closed || !pending.remove(receiver)) {
                        return;
                    }
                    context.registerReceiver(receiver, filter, flags);
                    registered.add(receiver);
                }
            }
        });
    }
}
