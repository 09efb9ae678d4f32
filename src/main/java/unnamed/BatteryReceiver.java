package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Battery and power broadcasts, by kind. Kind 2: the battery tool page reads each
 * ACTION_BATTERY_CHANGED. Kind 6: the action centre's extra tiles are refreshed when power-save or
 * do-not-disturb changes.
 */
public final class BatteryReceiver extends BroadcastReceiver {
    public final byte kind;
    public final Object owner;

    public BatteryReceiver(Object owner, byte kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (this.kind) {
            case 2:
                ((BatteryToolPage) this.owner).updateFromIntent(intent);
                return;
            case 6:
                ((MultiStateHolder) this.owner).refreshTiles();
                return;
            default:
                return;
        }
    }
}
