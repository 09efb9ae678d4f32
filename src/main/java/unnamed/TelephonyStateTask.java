package unnamed;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.util.concurrent.Callable;

/**
 * Reads in the background whether mobile data is on (kind 3). Without a telephony service, or
 * when the phone state may not be read, the global "mobile_data" setting answers.
 */
public final class TelephonyStateTask implements Callable {
    public final TelephonyManager telephonyManager;
    public final Context context;
    public final byte kind;

    public TelephonyStateTask(TelephonyManager telephonyManager, Context context, byte kind) {
        this.telephonyManager = telephonyManager;
        this.context = context;
        this.kind = kind;
    }

    @Override
    public final Object call() {
        try {
            if (telephonyManager != null) {
                return telephonyManager.isDataEnabled();
            }
        } catch (SecurityException e) {
            // falls through to the setting
        }
        return Settings.Global.getInt(context.getContentResolver(), "mobile_data", 0) == 1;
    }
}
