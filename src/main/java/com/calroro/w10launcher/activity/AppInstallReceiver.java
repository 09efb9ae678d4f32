/*
 * Reacts to package broadcasts for MainActivity. On a fresh install it may record the package in
 * installedAppPkg and reloads the app list on mainActivity.executor. On a removal it reloads the
 * list, hands the package name to a PackageRemovedTask for database cleanup, and falls back to the
 * default theme if the theme package is gone. Events flagged as replacing skip the reload and
 * cleanup, and any exception is logged rather than thrown.
 */
package com.calroro.w10launcher.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import unnamed.LauncherSettings;
import unnamed.LauncherUtils;

// broadcast receiver for app install and uninstall; reloads the apps and updates stored data
public class AppInstallReceiver extends BroadcastReceiver {
    final MainActivity mainActivity;
    public AppInstallReceiver(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // A null intent or action ends handling at once, so neither branch below reads a
            // missing action.
            if (null != intent && null != intent.getAction()) {
                if (intent != null && intent.getAction().equals("android.intent.action.PACKAGE_ADDED")) {
                    Bundle extras = intent.getExtras();
                    boolean isReplacing;
                    if (extras != null) {
                        // REPLACING is true when an existing package is being updated; a missing
                        // extras bundle counts as a fresh event.
                        isReplacing = extras.getBoolean("android.intent.extra.REPLACING");
                    } else {
                        isReplacing = false;
                    }
                    if (intent.getData() != null) {
                        if (!isReplacing) {

                            // installedAppPkg is only touched when the create-shortcut setting is
                            // on, but the reload below runs for every fresh install either way.
                            if (LauncherSettings.getCreateAppsShortcutEnable(mainActivity.mContext)) {

                                // For a data URI such as package:com.example.app the
                                // scheme-specific part is com.example.app.
                                String installedpackageName = intent.getData().getEncodedSchemeSpecificPart();
                                if(installedpackageName!=null) {
                                    boolean isUninstalledApp = false;
                                    try {
                                        // The loop scans all of allApps without stopping at a
                                        // match, so isUninstalledApp ends true if any entry has
                                        // this pkg; if the scan throws, the flag keeps whatever
                                        // value it had reached.
                                        for (int i = 0; i < mainActivity.allApps.size(); i++) {

                                            if (mainActivity.allApps.get(i).pkg != null && mainActivity.allApps.get(i).pkg.equals(installedpackageName)) {

                                                isUninstalledApp = true;
                                            }
                                        }
                                    }catch (Exception e){

                                        e.printStackTrace();
                                    }

                                    if (!isUninstalledApp) {
                                        mainActivity.installedAppPkg = installedpackageName;

                                    }
                                }
                            }
                            // reload apps
                            mainActivity.executor.execute(this::loadAppsUpdate);

                        }
                    }
                }
                // remove the uninstalled app from stored data
                else if (intent != null && intent.getAction().equals("android.intent.action.PACKAGE_REMOVED")) {
                    try {
                        Bundle extras = intent.getExtras();
                        boolean isReplacing;
                        if (extras != null) {
                            isReplacing = extras.getBoolean("android.intent.extra.REPLACING");
                        } else {
                            isReplacing = false;
                        }
                        if (intent.getData() != null) {
                            // Here the reload passes false, unlike the install path, and the
                            // removed package name then goes to a PackageRemovedTask for the
                            // database cleanup.
                            if (!isReplacing) {
                                // reload apps
                                mainActivity.executor.execute(this::loadAppsNoUpdate);
                                String packageName = intent.getData().getEncodedSchemeSpecificPart();
                                mainActivity.executeInBackground(new PackageRemovedTask(this, packageName));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // fall back to the default theme if the theme package was removed
                    if(mainActivity.themePackageName !=null){
                        // This check runs for every removal, replacing or not, and restores the
                        // default theme only when the stored themePackageName is no longer
                        // installed.
                        if(!LauncherUtils.isAppInstalled(mainActivity.mContext, mainActivity.themePackageName)) {
                            mainActivity.applyDefaultTheme(false);
                        }
                    }
                }
            }
        } catch (IllegalStateException e) {
            Log.e("MainActivity", "IllegalStateException in appInstallUninstallBr - activity destroyed", e);
        } catch (Exception e) {
            Log.e("MainActivity", "Error in appInstallUninstallBr", e);
        }
    }



    // Background Task
    private void loadAppsUpdate() {

        mainActivity.loadApps(true);

    }
    // Background Task
    private void loadAppsNoUpdate() {

        mainActivity.loadApps(false);

    }
}
