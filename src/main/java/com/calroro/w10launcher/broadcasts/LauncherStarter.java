/*
 * Starts MainActivity when a broadcast arrives and the isStartLauncherEnabled preference allows
 * it. Two checks can end the method before that: this package already being the default home, or
 * one of the app's own tasks having MainActivity at its base or top. Each stage catches and logs
 * its own exceptions, so a failing check still lets the start go ahead and a failing start is only
 * logged.
 */
package com.calroro.w10launcher.broadcasts;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.calroro.w10launcher.activity.MainActivity;

import unnamed.PreferenceStore;
import unnamed.Logger;

/**
 * BroadcastReceiver that starts the launcher's MainActivity when enabled,
 * unless the launcher is already the default home or already has a running task.
 */
public class LauncherStarter extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        // A missing preference counts as enabled.
        boolean isEnabled = PreferenceStore.get(context.getApplicationContext()).getBoolean("isStartLauncherEnabled", true);

        if (isEnabled) {
            try{
                Intent check = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
                // MATCH_DEFAULT_ONLY resolves the default HOME handler; only a result from this
                // package stops the start, while null or any other package falls through to the
                // task check.
                ResolveInfo rec = context.getPackageManager().resolveActivity(check, PackageManager.MATCH_DEFAULT_ONLY);
                // We are already the default home, so there is nothing to start.
                if (rec != null && rec.activityInfo != null && context.getPackageName().equals(rec.activityInfo.packageName)){
                    return;
                }
            } catch (Exception e){
                Logger.log("LauncherStarter", e);
            }

            try{
                ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                if (activityManager != null) {
                    // getAppTasks lists only this app's tasks; empty tasks are skipped, and a task
                    // counts when MainActivity is either its base or its top activity.
                    for (final ActivityManager.AppTask task : activityManager.getAppTasks()){
                        ActivityManager.RecentTaskInfo taskInfo = task.getTaskInfo();
                        if (taskInfo == null || taskInfo.numActivities <= 0) continue;
                        boolean isOurLauncherTask = taskInfo.baseActivity != null && MainActivity.class.getName().equals(taskInfo.baseActivity.getClassName());
                        isOurLauncherTask = isOurLauncherTask || (taskInfo.topActivity != null && MainActivity.class.getName().equals(taskInfo.topActivity.getClassName()));
                        if (isOurLauncherTask) return;
                    }
                }
            } catch (Exception e){
                Logger.log("LauncherStarter", e);
            }

            Intent launchIntent = new Intent(context, MainActivity.class);
            // NEW_TASK is needed to start an activity from a receiver's non-activity context;
            // CLEAR_TOP with SINGLE_TOP reuses a running MainActivity through onNewIntent instead
            // of stacking another.
            launchIntent.setFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_CLEAR_TOP |
                            Intent.FLAG_ACTIVITY_SINGLE_TOP
            );

            try {
                context.startActivity(launchIntent);
            } catch (Exception e){
                Logger.log("LauncherStarter", e);
            }
        }
    }
}
