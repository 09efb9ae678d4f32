package unnamed;

import com.calroro.w10launcher.activity.LauncherSettingsActivity;

/**
 * Holds the settings screen for its dialogs: the nav-keys option dialog reads it, and as the
 * consent-update success callback it shows the consent form once one is loaded.
 */
public final class SettingsCallback implements Runnable {
    public final LauncherSettingsActivity activity;

    public SettingsCallback(LauncherSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.dismissProgressDialog();
        if (activity.consentForm != null) {
            activity.consentForm.show(activity, new ConsentDismissListener(activity, (byte) 0));
        }
    }
}
