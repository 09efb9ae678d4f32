package unnamed;

import android.content.Context;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayDeque;

/**
 * One run of the LAN lobby's host search: found services (named servicePrefix + separator + host)
 * are queued and resolved one at a time; each result goes to the main thread as BackgroundTask
 * kind 5, which lists the host and resolves the next.
 */
public final class LanDiscovery {
    public final NsdManager nsdManager;
    public final String servicePrefix;
    public final ArrayDeque<NsdServiceInfo> pendingServices = new ArrayDeque<>();
    public final Handler handler = new Handler(Looper.getMainLooper());
    public boolean resolving;
    public boolean stopped;

    public LanDiscovery(Context context, String servicePrefix) {
        this.nsdManager = (NsdManager) context.getSystemService(Context.NSD_SERVICE);
        this.servicePrefix = servicePrefix;
    }

    /** pair: this run and its lobby (CallbackPair). */
    public final void resolveNext(Object pair) {
        if (resolving || stopped || nsdManager == null) {
            return;
        }
        NsdServiceInfo next = pendingServices.poll();
        if (next == null) {
            return;
        }
        resolving = true;
        ControllerHolder holder = new ControllerHolder(null, this);
        nsdManager.resolveService(next, new NsdManager.ResolveListener() {
            @Override
            public void onResolveFailed(NsdServiceInfo serviceInfo, int errorCode) {
                handler.post(() -> {
                    resolving = false;
                    resolveNext(pair);
                });
            }

            @Override
            public void onServiceResolved(NsdServiceInfo serviceInfo) {
                handler.post(new BackgroundTask(holder, pair, serviceInfo, (byte) 5));
            }
        });
    }
}
