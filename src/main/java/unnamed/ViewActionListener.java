package unnamed;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

/**
 * Clicks on a quick tile's own views. Kind 1: the chevron of the Wi-Fi and Bluetooth tiles opens
 * that system settings screen.
 */
public final class ViewActionListener implements View.OnClickListener {
    public final QuickTileView tile;
    public final byte kind;

    public ViewActionListener(QuickTileView tile, byte kind) {
        this.tile = tile;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 1:
                String action = "wifi".equals(tile.tileKey) ? Settings.ACTION_WIFI_SETTINGS : Settings.ACTION_BLUETOOTH_SETTINGS;
                try {
                    tile.getContext().startActivity(new Intent(action));
                } catch (RuntimeException e) {
                    Logger.log("QuickTileView", e);
                }
                return;
            default:
                return;
        }
    }
}
