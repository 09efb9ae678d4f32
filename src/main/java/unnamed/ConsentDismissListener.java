package unnamed;

import com.calroro.w10launcher.activity.LauncherSettingsActivity;

import java.util.function.Consumer;

/**
 * Called when the consent form closes (with the form error, or null): a form is shown only once,
 * so it is dropped, and the progress dialog goes away.
 */
public final class ConsentDismissListener implements Consumer<Object> {
    public final LauncherSettingsActivity activity;
    public final byte kind;

    public ConsentDismissListener(LauncherSettingsActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void accept(Object formError) {
        activity.consentForm = null;
        activity.dismissProgressDialog();
    }
}
