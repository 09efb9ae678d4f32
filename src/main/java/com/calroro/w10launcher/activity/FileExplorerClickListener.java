/*
 * Click handler that opens the file explorer only once storage access is granted. It picks the
 * permission check by Android version and uses request code 38 for it.
 */
package com.calroro.w10launcher.activity;

import android.os.Build;
import android.view.View;

import pub.devrel.easypermissions.EasyPermissions;

import unnamed.LauncherUtils;
import unnamed.StringResources;

/**
 * Requests storage permission and opens File Explorer.
 */
public class FileExplorerClickListener implements View.OnClickListener {
    final OnCreateSetupRunnable setupRunnable;

    public FileExplorerClickListener(OnCreateSetupRunnable setupRunnable) {
        this.setupRunnable = setupRunnable;
    }

    @Override
    public void onClick(View view) {
        // Above Android 10 the check is left to checkAndroidRStoragePermission, and the explorer
        // opens only when that returns true.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            if (LauncherUtils.checkAndroidRStoragePermission(setupRunnable.mainActivity.mContext, 38)) {
                setupRunnable.mainActivity.fileExplorerClick();
            }
        } else {
            // On Android 10 and below, a missing permission starts an EasyPermissions request with
            // the storage rationale text, and the explorer is not opened on this click.
            if (!LauncherUtils.hasPermissions(setupRunnable.mainActivity.mContext, MainActivity.STORAGE_PERMISSION)) {
                EasyPermissions.requestPermissions(setupRunnable.mainActivity.mContext,
                        setupRunnable.mainActivity.getString(StringResources.rationale_storage),
                        38,
                        MainActivity.STORAGE_PERMISSION);
            } else {
                setupRunnable.mainActivity.fileExplorerClick();
            }
        }
    }
}
