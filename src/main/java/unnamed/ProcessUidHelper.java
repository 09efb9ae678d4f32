package unnamed;

import android.content.pm.PackageManager;
import android.os.Process;

/** Maps process ids to the user ids running them, and user ids to their package. */
public final class ProcessUidHelper {
    private static final ProcessUidHelper INSTANCE = new ProcessUidHelper();

    public static ProcessUidHelper getInstance() {
        return INSTANCE;
    }

    /** The uid of each pid, -1 for a process that is gone. */
    public int[] getUids(int[] pids) {
        int[] uids = new int[pids.length];
        for (int i = 0; i < pids.length; i++) uids[i] = Process.getUidForPid(pids[i]);
        return uids;
    }

    /** The first package of the uid, null when it has none. */
    public String getUidPackageName(int uid, PackageManager packageManager) {
        String[] packages = packageManager.getPackagesForUid(uid);
        return packages == null || packages.length == 0 ? null : packages[0];
    }
}
