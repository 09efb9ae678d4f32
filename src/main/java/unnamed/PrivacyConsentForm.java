package unnamed;

import android.app.Activity;

/**
 * Stand-in for the consent form of the ads consent SDK (not served here): a loaded form is shown
 * over the activity and reports its dismissal to the listener.
 */
public interface PrivacyConsentForm {
    void show(Activity activity, ConsentDismissListener onDismissed);
}
