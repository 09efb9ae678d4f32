/*
 * Callable that reports whether the default Bluetooth adapter is enabled, returning false when
 * there is no adapter.
 */
package unnamed;

import android.bluetooth.BluetoothAdapter;

import com.calroro.w10launcher.activity.MainActivity;

import java.util.concurrent.Callable;

public final class BluetoothEnabledCallable implements Callable {
    @Override
    public final Object call() {
        Boolean disabled = Boolean.FALSE;
        boolean adsRemoved = MainActivity.adsRemoved;
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // getDefaultAdapter returns null on devices without Bluetooth, and that case counts as
        // disabled.
        if (adapter == null) {
            return disabled;
        }

        return adapter.isEnabled();
    }
}
