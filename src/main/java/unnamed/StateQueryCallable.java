package unnamed;

import android.bluetooth.BluetoothAdapter;

import java.util.concurrent.Callable;

/**
 * Reads in the background whether Bluetooth is on; false when the device has no adapter or the
 * state cannot be read.
 */
public final class StateQueryCallable implements Callable {
    @Override
    public final Object call() {
        try {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            return adapter != null && adapter.isEnabled();
        } catch (SecurityException e) {
            return false;
        }
    }
}
