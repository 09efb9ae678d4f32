package unnamed;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Handler;

/**
 * Default-network callback of AnimationLoader: each change posts the loader's task to the main
 * thread, unless the loader was stopped.
 */
public final class WifiNetworkCallback extends ConnectivityManager.NetworkCallback {
    public final AnimationLoader owner;

    public WifiNetworkCallback(AnimationLoader owner) {
        this.owner = owner;
    }

    public final void post() {
        if (!owner.stopped) {
            ((Handler) owner.handler).post(owner.task);
        }
    }

    @Override
    public final void onAvailable(Network network) {
        post();
    }

    @Override
    public final void onLost(Network network) {
        post();
    }

    @Override
    public final void onCapabilitiesChanged(Network network, NetworkCapabilities capabilities) {
        post();
    }
}
