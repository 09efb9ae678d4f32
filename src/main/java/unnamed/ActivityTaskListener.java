package unnamed;

import com.calroro.w10launcher.activity.MainActivity;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;

/**
 * MainActivity.onResume's look at the Play in-app update (kind 15): an immediate update that was
 * started and left unfinished (availability 3) is shown again.
 */
public final class ActivityTaskListener implements OnSuccessListener {
    public final MainActivity activity;
    public final byte kind;

    public ActivityTaskListener(MainActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onSuccess(Object result) {
        AppUpdateInfo info = (AppUpdateInfo) result;
        if (info.updateAvailability() == 3) {
            activity.startUpdateFlow(info);
        }
    }
}
