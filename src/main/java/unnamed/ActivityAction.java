/*
 * Runs one of two actions on a WidgetGalleryActivity, picked by the kind byte, and returns
 * UnitValue.INSTANCE either way. Kind 0 opens the Wi-Fi settings. Any other kind finishes the
 * activity.
 */
package unnamed;

import android.content.Intent;
import android.os.Build;
import android.os.Handler;

import com.game.studio.launcherwidgets.ui.WidgetGalleryActivity;

public final class ActivityAction implements Producer {
    public final byte kind;
    public final WidgetGalleryActivity activity;

    public ActivityAction(WidgetGalleryActivity widgetGalleryActivity, byte b) {
        this.kind = b;
        this.activity = widgetGalleryActivity;
    }

    @Override
    public final Object produce() {
        UnitValue unitValue = UnitValue.INSTANCE;
        byte b = this.kind;
        WidgetGalleryActivity widgetGalleryActivity = this.activity;
        switch (b) {
            case 0:
                int i = WidgetGalleryActivity.SPAN_COUNT;
                try {
                    Handler handler = MainThread.HANDLER;
                    // On API 29 and later this opens the Wi-Fi settings panel, and on older
                    // releases the full Wi-Fi settings screen. Any Throwable from the launch is
                    // caught and dropped, so the caller still gets UnitValue back.
                    widgetGalleryActivity.startActivity(Build.VERSION.SDK_INT >= 29 ? new Intent("android.settings.panel.action.WIFI") : new Intent("android.settings.WIFI_SETTINGS"));
                } catch (Throwable e) {
                }
                return unitValue;
            default:
                int i2 = WidgetGalleryActivity.SPAN_COUNT;
                // Every kind other than 0 ends here, including negative byte values.
                widgetGalleryActivity.finish();
                return unitValue;
        }
    }
}
