/*
 * Static shortcuts for permission checks, permission requests and receiver registration: requests
 * and multi-permission checks go to PermissionUtils2, while single checks, colour lists and
 * receivers go to ContextCompat, and several methods are plain aliases of another.
 */
package unnamed;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.os.Handler;

import androidx.core.content.ContextCompat;

public final class PermissionUtil {
    /**
     * True only when every named permission is granted; with no names it is true.
     */
    public static boolean hasPermissions(Context context, String... perms) {
        return PermissionUtils2.hasPermissions(context, perms);
    }

    /**
     * When all are already held, the result is dispatched at once instead of asking.
     */
    public static void requestPermissions(Activity host, String rationale, int requestCode, String... perms) {
        PermissionUtils2.requestPermissions(host, rationale, requestCode, perms);
    }

    /**
     * Returns PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED; check and checkPermission
     * below give the same value.
     */
    public static int checkSelfPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }

    public static int check(Context context, String permission) {
        return checkSelfPermission(context, permission);
    }

    public static int checkPermission(Context context, String permission) {
        return checkSelfPermission(context, permission);
    }

    public static ColorStateList loadColorStateList(Context context, int id) {
        return ContextCompat.getColorStateList(context, id);
    }

    /**
     * flags must hold ContextCompat.RECEIVER_EXPORTED or RECEIVER_NOT_EXPORTED; the return value
     * is a matching sticky broadcast, or null.
     */
    public static Intent registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter, int flags) {
        return ContextCompat.registerReceiver(context, receiver, filter, flags);
    }

    public static Intent registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter, String permission, Handler scheduler, int flags) {
        return ContextCompat.registerReceiver(context, receiver, filter, permission, scheduler, flags);
    }

    public static Intent registerReceiverCompat(Context context, BroadcastReceiver receiver, IntentFilter filter, int flags) {
        return registerReceiver(context, receiver, filter, flags);
    }
}
