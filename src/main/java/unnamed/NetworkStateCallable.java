/*
 * Answers whether the active network has Wi-Fi transport, as a Boolean, by reading that network's
 * capabilities from the ConnectivityManager it was built with.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import java.util.concurrent.Callable;

/**
 * Reads in the background whether the active network is Wi-Fi (kind 8), for the Wi-Fi tile.
 */
public final class NetworkStateCallable implements Callable {
    public final ConnectivityManager connectivityManager;
    public final byte kind;

    public NetworkStateCallable(ConnectivityManager connectivityManager, byte kind) {
        this.connectivityManager = connectivityManager;
        this.kind = kind;
    }

    @Override
    public final Object call() {
        NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
        // Missing capabilities count as not Wi-Fi, so the answer is false, not an exception.
        return capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
    }
}
