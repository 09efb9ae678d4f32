/*
 * Runs on the UI thread when DatabaseCheckRunnable finds no desktop data even after its one
 * restart, showing a centered long toast asking for a reinstall and then closing MainActivity.
 */
package com.calroro.w10launcher.activity;

import android.view.Gravity;
import android.widget.Toast;

import unnamed.StringResources;

public class ReinstallToastRunnable implements Runnable {
    final DatabaseCheckRunnable databaseCheckRunnable;

    public ReinstallToastRunnable(DatabaseCheckRunnable databaseCheckRunnable) {
        this.databaseCheckRunnable = databaseCheckRunnable;
    }

    @Override
    public void run() {
        if (databaseCheckRunnable.mainActivity.mContext != null && !databaseCheckRunnable.mainActivity.mContext.isFinishing() && !databaseCheckRunnable.mainActivity.mContext.isDestroyed()) {
            Toast toast = Toast.makeText(databaseCheckRunnable.mainActivity.mContext, StringResources.reinstall_app, Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
        // finish runs whether or not the toast was shown; the toast is skipped only when the
        // activity is missing, finishing or destroyed.
        databaseCheckRunnable.mainActivity.finish();
    }

}
