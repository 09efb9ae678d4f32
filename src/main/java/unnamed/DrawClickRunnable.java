/*
 * Runs the job that kind selects, casting owner to the type that job needs. Kind 0 is meant for a
 * background thread: it walks every user profile's launchable activities through LauncherApps,
 * keeps the ones not in the hidden set, builds the launcher's own items under their headings, and
 * only then hands both lists to the UI thread in one posted step. Kind 7 touches views directly,
 * so it must run on the UI thread.
 */
package unnamed;

import android.content.Context;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.os.UserHandle;
import android.os.UserManager;
import android.view.View;

import com.calroro.w10launcher.activity.AppsListActivity;
import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.model.AppDetail;
import com.real.launcher.wp.ten.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

/**
 * (kind, owner, flag) Runnable. Kind 0 (background): loads the app picker's lists, the installed
 * launchable apps (hidden ones only when flag = show hidden apps) and the launcher's own items under
 * section headings, then shows them. Kind 7: the random tool's coin has landed; flag = heads.
 */
public final class DrawClickRunnable implements Runnable {
    public final byte kind;
    public final Object owner;
    public final boolean flag;

    public DrawClickRunnable(byte kind, Object owner, boolean flag) {
        this.kind = kind;
        this.owner = owner;
        this.flag = flag;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                AppsListActivity activity = (AppsListActivity) owner;
                // With flag set the hidden set is empty and nothing is filtered out. Otherwise
                // each app is matched by MainActivity.buildKey(pkg, isCurrentUser), so hiding
                // depends on both the package and whether it belongs to the current profile.
                HashSet hiddenKeys = flag ? new HashSet() : MainActivity.loadEntryKeys();
                ArrayList<AppDetail> installed = new ArrayList<>();
                // "user" and "launcherapps" are the values of Context.USER_SERVICE and
                // Context.LAUNCHER_APPS_SERVICE.
                UserManager userManager = (UserManager) activity.getSystemService("user");
                LauncherApps launcherApps = (LauncherApps) activity.getSystemService("launcherapps");
                for (UserHandle handle : userManager.getUserProfiles()) {
                    UserHandleInfo info = new UserHandleInfo(userManager.getSerialNumberForUser(handle), handle);
                    // A null package lists every launchable activity of the profile, so an app
                    // with two launcher activities gives two entries.
                    for (LauncherActivityInfo activityInfo : launcherApps.getActivityList(null, handle)) {
                        AppDetail app = new AppDetail();
                        app.userId = info.toUserKey("(none)://" + activityInfo.getApplicationInfo().packageName + "/" + activityInfo.getName());
                        app.label = activityInfo.getLabel().toString();
                        app.pkg = activityInfo.getApplicationInfo().packageName;
                        app.activityInfoName = activityInfo.getName();
                        app.isCurrentUser = info.isCurrentUser();
                        if (!hiddenKeys.contains(MainActivity.buildKey(app.pkg, app.isCurrentUser))) {
                            installed.add(app);
                            // Only apps of other profiles record their UserHandleInfo in iconMap,
                            // under the same userId key built above.
                            if (!app.isCurrentUser) activity.iconMap.put(app.userId, info);
                        }
                    }
                }
                // The three calls fill entries in this order: tools, then games, then apps, each
                // under its own heading.
                ArrayList entries = new ArrayList();
                AuroraDialogUtils.addLabeledApps(activity, entries, activity.getString(R.string.tools_title), new ArrayList(Arrays.asList(AuroraDialogUtils.toolShortcutKeys)), true);
                AuroraDialogUtils.addLabeledApps(activity, entries, activity.getString(R.string.games_title), new ArrayList(Arrays.asList(AuroraDialogUtils.gameShortcutKeys)), true);
                AuroraDialogUtils.addLabeledApps(activity, entries, activity.getString(R.string.apps), new ArrayList(Arrays.asList(AuroraDialogUtils.appShortcutKeys)), true);
                ArrayList<AppDetail> own = new ArrayList<>();
                for (Object entry : entries) {
                    LabelEntry labelEntry = (LabelEntry) entry;
                    // A null key marks a section heading, flagged by the "#picker-heading"
                    // package; real entries get an empty package.
                    own.add(new AppDetail(labelEntry.key, labelEntry.label, labelEntry.key == null ? "#picker-heading" : "", "", true, false, 0));
                }
                // The lists are filled only here, on the UI thread. Reapplying the current search
                // text makes the shown list match what is already typed.
                activity.runOnUiThread(() -> {
                    activity.installedApps.addAll(LauncherUtils.sortAppsAlphabetically(installed));
                    activity.launcherApps.addAll(own);
                    activity.progressView.setVisibility(View.GONE);
                    activity.filterApps(activity.searchField.getText().toString());
                });
                break;
            }
            case 7: {
                RandomToolView tool = (RandomToolView) owner;
                Context ctx = tool.getContext();
                // flag picks the counter that rises, and the tally text is then formatted with
                // both counts.
                if (flag) tool.headsCount++;
                else tool.tailsCount++;
                tool.showResult(tool.coinResult, ctx.getString(flag ? R.string.tl_random_heads : R.string.tl_random_tails));
                tool.coinTally.setText(ctx.getString(R.string.tl_random_coin_tally, tool.headsCount, tool.tailsCount));
                break;
            }
            default:
                break;
        }
    }
}
