package unnamed;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.real.launcher.wp.ten.R;

/** Opens links and share intents; launchIntent starts one as a new task. */
public final class UrlMatcher {

    public static void launchIntent(Context context, Intent intent) {
        try {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (Exception e) {
            Toast.makeText(context, R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
        }
    }
}
