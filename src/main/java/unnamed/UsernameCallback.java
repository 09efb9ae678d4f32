package unnamed;

import com.calroro.w10launcher.activity.MainActivity;

/**
 * After the user-name prompt that interrupted opening a folder (kind 0): the folder waiting in
 * layoutAttributes opens, behind the file-manager PIN when that lock is on.
 */
public final class UsernameCallback implements SuccessCallback {
    public final MainActivity activity;
    public final byte kind;

    public UsernameCallback(MainActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onSuccess() {
        MainActivity activity = this.activity;
        if (activity.layoutAttributes != null) {
            if (LauncherPrefs.isLockFileManager(activity)) {
                new PinDialog(activity, activity.layoutAttributes, "file_manager_pin").show();
            } else {
                activity.openFolder(activity.layoutAttributes.name, activity.layoutAttributes.pkg);
            }
            activity.layoutAttributes = null;
        }
    }
}
