/*
 * Adapter that lets MainActivity take EasyPermissions results without implementing the library's
 * callbacks itself; each call is forwarded to the activity as it comes.
 */
package unnamed;

import com.calroro.w10launcher.activity.MainActivity;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Receives MainActivity's runtime permission results: granted ones go to onPermissionResult,
 * denied ones to onPermissionsDenied.
 */
public final class PermissionResultHandler implements EasyPermissions.PermissionCallbacks {
    public final MainActivity activity;

    public PermissionResultHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // The granted names go over as a new ArrayList copy, so the activity never holds the
        // caller's list.
        activity.onPermissionResult(requestCode, new ArrayList(perms));
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        activity.onPermissionsDenied(requestCode, perms);
    }

    /**
     * Left empty: the outcome reaches the activity only through the two list callbacks above.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }
}
