package unnamed;

import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;

import com.calroro.w10launcher.activity.MainActivity;

/**
 * Listens for signal strength changes (LISTEN_SIGNAL_STRENGTHS) and shows the level, 0 to 4, on
 * the taskbar's signal icon.
 */
public final class SignalStrengthListener extends PhoneStateListener {
    public final MainActivity activity;

    public SignalStrengthListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSignalStrengthsChanged(SignalStrength signalStrength) {
        super.onSignalStrengthsChanged(signalStrength);
        this.activity.setSignalStrengthIcon(signalStrength.getLevel());
    }
}
