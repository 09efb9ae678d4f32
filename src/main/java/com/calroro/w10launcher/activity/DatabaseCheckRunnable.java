package com.calroro.w10launcher.activity;

import com.calroro.w10launcher.FileExplorerApp;

import unnamed.LauncherUtils;

//if no desktop data is stored, restart the app once; on a later run show toast for reinstalling the app

public class DatabaseCheckRunnable implements Runnable{
   final MainActivity mainActivity;

    public DatabaseCheckRunnable(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void run() {
        // A null result means no Desktop rows were read. bootCheck is saved before the first
        // restart, so a second empty check shows the reinstall toast instead of restarting again.
        if (FileExplorerApp.getDatabase().viewItemDao().getGridDataAsc("Desktop", 10, 0) == null) {
            boolean bootCheck = mainActivity.sharedPreferences.getBoolean("bootCheck", false);
            if (!bootCheck) {
                mainActivity.sharedPreferences.edit().putBoolean("bootCheck",true).apply();
                //restart the app in case of first run no data and no bootcheck
                LauncherUtils.restartApp(mainActivity.mContext);
            } else {
                mainActivity.runOnUiThread(new ReinstallToastRunnable(this));
            }
        }
    }
}
