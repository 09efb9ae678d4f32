/*
 * Checks and requests runtime permissions and fans one result out to listeners. requestPermissions
 * either answers at once with an all-granted result or hands the request to HostBridge.
 * onRequestPermissionsResult first lets EasyPermissions notify its callback objects, then splits
 * the names into granted and denied lists for PermissionResultCallback and OnDismissListener
 * receivers. The notify, dispatch and handle methods are aliases of it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.real.launcher.wp.ten.R;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public final class PermissionUtils2 {
    /**
     * Stops at the first permission not granted; an empty array passes.
     */
    public static boolean hasPermissions(Context context, String... perms) {
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static boolean hasPermission(Context context, String... perms) {
        return hasPermissions(context, perms);
    }

    public static void requestPermissions(Activity host, String rationale, int requestCode, String... perms) {
        if (hasPermissions(host, perms)) {
            // A fresh int array is all zeros, which equals PERMISSION_GRANTED, so every name lands
            // in the granted list: for {A, B} the receivers get granted [A, B] and no denied call.
            // The host is the only receiver passed.
            int[] grantResults = new int[perms.length];
            onRequestPermissionsResult(requestCode, perms, grantResults, host);
            return;
        }
        HostBridge bridge = HostBridge.forActivity(host);
        for (String perm : perms) {
            // The first name the bridge reports as enabled decides, but the whole perms array goes
            // along with the rationale, the OK and Cancel labels and the dialog style.
            if (bridge.isEnabled(perm)) {
                bridge.scheduleUpdate(rationale, host.getString(android.R.string.ok), host.getString(android.R.string.cancel),
                        R.style.AlertDialogCustom, requestCode, perms);
                return;
            }
        }
        // Reached only when isEnabled is false for every name; perms is never empty here, since an
        // empty array passes hasPermissions above.
        bridge.showMessage(requestCode, perms);
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults, Object... receivers) {
        // EasyPermissions.PermissionCallbacks receivers (MainActivity's, the settings screen's) get both lists from the library.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, receivers);
        // grantResults must be at least as long as permissions. Example: names {A, B} with results
        // {GRANTED, DENIED} give granted [A] and denied [B].
        List<String> denied = new ArrayList<>();
        ArrayList<String> granted = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            } else {
                granted.add(permissions[i]);
            }
        }
        // The weather settings screen also takes the granted list (its lookup resumes then).
        for (Object receiver : receivers) {
            if (!granted.isEmpty() && receiver instanceof PermissionResultCallback) {
                ((PermissionResultCallback) receiver).host.onPermissionsGranted(requestCode, granted);
            }
        }
        // With nothing denied, no denied callbacks run.
        if (denied.isEmpty()) {
            return;
        }
        for (Object receiver : receivers) {
            // PermissionResultCallback implements OnDismissListener, so the weather screen gets
            // the denied list here too.
            if (receiver instanceof OnDismissListener) {
                ((OnDismissListener) receiver).onPermissionsDenied(requestCode, denied);
            }
        }
    }

    public static void notifyPermissionsResult(int requestCode, String[] permissions, int[] grantResults, Object... receivers) {
        onRequestPermissionsResult(requestCode, permissions, grantResults, receivers);
    }

    public static void dispatchResult(int requestCode, String[] permissions, int[] grantResults, Object... receivers) {
        onRequestPermissionsResult(requestCode, permissions, grantResults, receivers);
    }

    public static void handleResult(int requestCode, String[] permissions, int[] grantResults, Object... receivers) {
        onRequestPermissionsResult(requestCode, permissions, grantResults, receivers);
    }

    public static boolean somePermissionPermanentlyDenied(Activity host, List<String> perms) {
        HostBridge bridge = HostBridge.forActivity(host);
        for (String perm : perms) {
            // True at the first name the bridge reports as not enabled; an empty list gives false.
            if (!bridge.isEnabled(perm)) {
                return true;
            }
        }
        return false;
    }
}
