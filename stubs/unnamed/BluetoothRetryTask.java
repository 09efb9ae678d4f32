// Stand-in: what runs after switching Bluetooth failed (e.g. opening the system's Bluetooth settings). The tool screen itself
// is not in this tree; only branches that no code constructs name it.
package unnamed;

import android.content.Context;

public final class BluetoothRetryTask implements Runnable {
    public BluetoothRetryTask(Context context, byte kind) {
    }

    @Override
    public final void run() {
    }
}
