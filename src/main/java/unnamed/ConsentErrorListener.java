package unnamed;

import android.widget.Toast;

import com.calroro.w10launcher.activity.LauncherSettingsActivity;
import com.real.launcher.wp.ten.R;

import java.util.function.Consumer;

/**
 * Called when the consent information cannot be updated: the progress dialog goes away and the
 * user is told the form is not available.
 */
public final class ConsentErrorListener implements Consumer<Object> {
    public final LauncherSettingsActivity activity;
    public final byte kind;

    public ConsentErrorListener(LauncherSettingsActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void accept(Object formError) {
        activity.dismissProgressDialog();
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            MiscUtils.makeToast(activity, R.string.generic_operation_failed, Toast.LENGTH_SHORT).show();
        }
    }
}
