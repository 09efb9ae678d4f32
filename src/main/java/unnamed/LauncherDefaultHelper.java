/*
 * Decides what happens when the user asks to go home. It resolves the HOME intent, classifies the
 * current default into a DefaultLauncherState, then either starts home directly or shows a dialog
 * offering the default-launcher settings. A failure in that flow, or in opening settings from the
 * dialog, falls back to setDefLauncher, which briefly enables an extra home component around a
 * home launch.
 */
package unnamed;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import androidx.appcompat.view.ContextThemeWrapper;

import com.calroro.w10launcher.activity.FakeLauncher;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.List;

public class LauncherDefaultHelper {
    Activity activity;
    /**
     * This package and activity must both match exactly for the state to be GEL_IS_DEFAULT.
     */
    public static final String LAUNCHER_PACKAGE = "com.android.launcher";
    public static final String LAUNCHER_CLASS = "com.android.launcher.launcher3.Launcher";

    public LauncherDefaultHelper(Activity activity) {
        this.activity=activity;
    }
    /**
     * Matches on both activity class name and package name, so the same class name in another
     * package does not count.
     */
    private boolean inResolveInfoList(ResolveInfo resolveInfo, List<ResolveInfo> resolveInfoList) {
        for (ResolveInfo currentInfo : resolveInfoList) {
            if (currentInfo.activityInfo.name.equals(resolveInfo.activityInfo.name) && currentInfo.activityInfo.packageName.equals(resolveInfo.activityInfo.packageName)) {
                return true;
            }
        }
        return false;
    }

    public void launchHomeOrClearDefaultsDialog() {

        Intent homeIntent = new Intent(Intent.ACTION_MAIN);
        homeIntent.addCategory(Intent.CATEGORY_HOME);

        // Stays NO_DEFAULT when the resolved activity is neither the listed launcher nor one of
        // the home candidates returned by queryIntentActivities.
        DefaultLauncherState result = DefaultLauncherState.NO_DEFAULT;
        ResolveInfo resolveInfo;

        try {
            // With flags 0 this returns the activity that would handle home now. A null result
            // throws on the next line and takes the catch path to setDefLauncher.
            resolveInfo = activity.getPackageManager().resolveActivity(homeIntent, 0);
            if (LAUNCHER_PACKAGE.equals(resolveInfo.activityInfo.applicationInfo.packageName) && LAUNCHER_CLASS.equals(resolveInfo.activityInfo.name)) {
                result = DefaultLauncherState.GEL_IS_DEFAULT;
            }
            else if (resolveInfo.activityInfo != null && inResolveInfoList(resolveInfo, activity.getPackageManager().queryIntentActivities(homeIntent, 0))) {
                result = DefaultLauncherState.OTHER_LAUNCHER_IS_DEFAULT;
            }
            switch(result) {
                // NO_DEFAULT falls through into the GEL_IS_DEFAULT branch, so both just start the
                // home intent in a new task.
                case NO_DEFAULT:
                case GEL_IS_DEFAULT:
                    Intent homeLauncher = new Intent(Intent.ACTION_MAIN);
                    homeLauncher.addCategory(Intent.CATEGORY_HOME);
                    homeLauncher.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(homeLauncher);
                    break;
                case OTHER_LAUNCHER_IS_DEFAULT:
                    //another launcher is the default, offer to change it
                    showClearDefaultsDialog(resolveInfo);
                    break;
            }
        } catch (Exception e) {
            setDefLauncher(activity);
        }
    }

    /**
     * Enables the component (state 1, with flag 1 to keep the app running), starts the home
     * intent, then disables it (state 2). The launch must sit between the two calls so it happens
     * while the extra home entry exists.
     */
    private void setDefLauncher(Context context){
        PackageManager localPackageManager = context.getPackageManager();
        ComponentName componentName = new ComponentName(context, FakeLauncher.class);
        localPackageManager.setComponentEnabledSetting(componentName, 1, 1);
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        context.startActivity(intent);
        localPackageManager.setComponentEnabledSetting(componentName, 2, 1);

    }

    public enum DefaultLauncherState {
        GEL_IS_DEFAULT,
        OTHER_LAUNCHER_IS_DEFAULT,
        NO_DEFAULT
    }

    private void showClearDefaultsDialog(ResolveInfo resolveInfo) {
        // Uses the system home settings screen when some activity handles it; otherwise opens the
        // app details page for the current default launcher's package.
        Intent intent = activity.getPackageManager().resolveActivity(new Intent(android.provider.Settings.ACTION_HOME_SETTINGS), 0) == null ? new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", resolveInfo.activityInfo.packageName, null)) : new Intent(android.provider.Settings.ACTION_HOME_SETTINGS);

        MaterialAlertDialogBuilder builder= new MaterialAlertDialogBuilder(new ContextThemeWrapper(activity, StyleResources.AlertDialogCustom));
        builder.setTitle("Launcher Settings")
                .setMessage("Do you want to change the default launcher?")
                .setNegativeButton(activity.getString(StringResources.no), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .setPositiveButton(activity.getString(StringResources.yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                        // CLEAR_TASK only takes effect together with NEW_TASK, so settings opens
                        // in a fresh task that is kept out of recents. If starting it throws, the
                        // component-toggle fallback runs instead.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        activity.startActivity(intent);
                        }
                        catch (Exception e){
                            setDefLauncher(activity);

                        }
                    }
                })
                .create().show();
    }
}
