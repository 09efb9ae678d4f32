package unnamed;

import com.calroro.w10launcher.activity.LauncherSettingsActivity;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Receives the settings screen's permission results: granted requests continue the backup,
 * restore, blur and launcher-lock flows, denied ones go to onPermissionsDenied.
 */
public final class PermissionCallbackTarget implements EasyPermissions.PermissionCallbacks {
    public final LauncherSettingsActivity activity;

    public PermissionCallbackTarget(LauncherSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPermissionsGranted(int requestCode, List<String> perms) {
        activity.onPermissionResult(requestCode, new ArrayList(perms));
    }

    @Override
    public final void onPermissionsDenied(int requestCode, List<String> perms) {
        activity.onPermissionsDenied(requestCode, perms);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }
}
