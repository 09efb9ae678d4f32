package unnamed;

import android.content.pm.ApplicationInfo;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.os.UserHandle;
import android.os.UserManager;

import com.calroro.w10launcher.FileExplorerApp;
import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.model.AppDetail;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * The start menu's app list (kind 0, on the executor): every launcher activity of every user
 * profile becomes an AppDetail, marked hidden/locked from the stored "package_isCurrentUser" keys
 * and registered on the activity; the sorted visible apps under their letter headers
 * (MainActivity.sortWithSections) then replace the list on the UI thread
 * (TaskRunnable2 kind 19). The first-load flag of the caller is not needed here.
 */
public final class FirstLoadTask implements Runnable {
    public final MainActivity activity;
    public final byte kind;

    public FirstLoadTask(MainActivity activity, boolean firstLoad, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        HashSet hiddenKeys = new HashSet();
        HashSet lockedKeys = new HashSet();
        try {
            hiddenKeys = MainActivity.loadEntryKeys();
            for (LockedAppEntity entry : FileExplorerApp.getDatabase().lockedAppDao().getAll()) {
                lockedKeys.add(MainActivity.buildKey(entry.getPkg(), entry.isCurrentUser()));
            }
        } catch (Exception e) {
            Logger.logError("MainActivity", e);
        }
        // allApps is read on the UI thread (the start menu's suggestions): it is cleared and filled there.
        activity.runOnUiThread(activity.allApps::clear);
        activity.visibleApps.clear();
        try {
            UserManager userManager = (UserManager) activity.getSystemService("user");
            LauncherApps launcherApps = (LauncherApps) activity.getSystemService("launcherapps");
            if (userManager != null && launcherApps != null) {
                for (UserHandle handle : userManager.getUserProfiles()) {
                    UserHandleInfo info = new UserHandleInfo(userManager.getSerialNumberForUser(handle), handle);
                    for (LauncherActivityInfo activityInfo : launcherApps.getActivityList(null, handle)) {
                        ApplicationInfo applicationInfo = activityInfo.getApplicationInfo();
                        String key = info.toUserKey("(none)://" + applicationInfo.packageName + "/" + activityInfo.getName());
                        AppDetail app = new AppDetail();
                        app.userId = key;
                        app.label = activityInfo.getLabel().toString();
                        app.pkg = applicationInfo.packageName;
                        app.activityInfoName = activityInfo.getName();
                        app.isSorted = false;
                        app.isCurrentUser = info.isCurrentUser();
                        activity.activityInfoMap.put(key, info);
                        activity.registerApp(app, hiddenKeys, lockedKeys);
                    }
                }
            }
        } catch (Exception e) {
            Logger.logError("MainActivity", e);
        }
        // The list shows the apps alphabetically under a header per letter.
        ArrayList apps = MainActivity.sortWithSections(LauncherUtils.sortAppsAlphabetically(activity.visibleApps));
        activity.runOnUiThread(new TaskRunnable2(apps, this, (byte) 19));
    }
}
