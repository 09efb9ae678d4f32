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

    /** Adds the counters of a and b slot by slot into dst (stats merging, WorkerHolder.mergeStats). */
    public static void merge(long[] dst, long[] a, long[] b) {
        for (int i = 0; i < dst.length && i < a.length && i < b.length; i++) {
            dst[i] += a[i] + b[i];
        }
    }
}
