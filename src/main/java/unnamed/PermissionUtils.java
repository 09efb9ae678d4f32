package unnamed;

import android.app.Activity;

import java.util.List;

public final class PermissionUtils {
    public static boolean somePermissionPermanentlyDenied(Activity host, List<String> perms) {
        return PermissionUtils2.somePermissionPermanentlyDenied(host, perms);
    }

    public static boolean hasDeniedPermanently(Activity host, List<String> perms) {
        return PermissionUtils2.somePermissionPermanentlyDenied(host, perms);
    }
}
