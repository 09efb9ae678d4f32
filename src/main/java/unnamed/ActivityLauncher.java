package unnamed;

import android.app.Activity;
import android.widget.Toast;

import com.real.launcher.wp.ten.R;

/** Starts intents for an activity; showError tells the user when no app could take one. */
public final class ActivityLauncher {
    public final Activity activity;

    public ActivityLauncher(Activity activity) {
        this.activity = activity;
    }

    public static void showError(Activity activity) {
        Toast.makeText(activity, R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
    }
}
