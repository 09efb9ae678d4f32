package unnamed;

import android.content.Context;
import android.net.wifi.WifiManager;

import java.lang.reflect.Method;
import java.util.concurrent.Callable;

/**
 * Reads in the background whether the Wi-Fi hotspot is on (kind 5). The platform offers no
 * public call for it, so WifiManager.isWifiApEnabled is looked up; false when it is missing.
 */
public final class ContextStateTask implements Callable {
    public final Context context;
    public final byte kind;

    public ContextStateTask(Context context, byte kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public final Object call() {
        try {
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            Method method = wifiManager.getClass().getDeclaredMethod("isWifiApEnabled");
            method.setAccessible(true);
            return method.invoke(wifiManager);
        } catch (Exception e) {
            return false;
        }
    }
}
