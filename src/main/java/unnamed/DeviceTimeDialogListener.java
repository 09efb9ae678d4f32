package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import com.calroro.w10launcher.activity.DailyCheckinActivity;

/**
 * Buttons of the check-in screen's "incorrect device time" dialog. Kind 0 opens the date and time
 * settings, any other kind closes the screen; both leave the check-in screen, which has nothing to
 * show without automatic time.
 */
public final class DeviceTimeDialogListener implements DialogInterface.OnClickListener {
    public final DailyCheckinActivity activity;
    public final byte kind;

    public DeviceTimeDialogListener(DailyCheckinActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (kind == 0) {
            activity.startActivity(new Intent(Settings.ACTION_DATE_SETTINGS));
        }
        activity.finish();
    }
}
