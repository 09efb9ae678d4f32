/*
 * Reacts to background and foreground changes by walking every registered AnalyticsManager while
 * holding AnalyticsManager.LOCK. Each started manager has its listeners visited, and on a return
 * to the foreground each listener's owner gets a heartbeat triggered through the controller held
 * in its heartBeatRef.
 */
package unnamed;

import android.util.Log;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

public final class BackgroundStateNotifier implements BackgroundStateListener {

    public static final AtomicReference listenerRef = new AtomicReference();

    @Override // unnamed.BackgroundStateListener
    public final void onBackgroundStateChanged(boolean inBackground) {
        synchronized (AnalyticsManager.LOCK) {
            // Copies the registry values into a new list so the loop walks a fixed snapshot rather
            // than the live map.
            for (AnalyticsManager manager : new ArrayList<AnalyticsManager>(AnalyticsManager.INSTANCES.values())) {
                if (manager.started.get()) {
                    Log.d("FirebaseApp", "Notifying background state change listeners.");
                    for (BackgroundListener listenerHandle : (CopyOnWriteArrayList<BackgroundListener>) manager.listeners) {
                        AnalyticsManager api = listenerHandle.owner;
                        if (!inBackground) {
                            ((HeartBeatController) api.heartBeatRef.get()).triggerHeartBeat();
                        }
                    }
                }
            }
        }
    }
}
