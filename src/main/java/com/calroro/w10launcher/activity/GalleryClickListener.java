/*
 * Opens the gallery from the user-photo tap once storage access is in place. Above Android 10 it
 * uses the launcher's Android R storage check and opens the gallery only if that returns true. On
 * older versions it asks for the missing storage permissions through EasyPermissions, so that tap
 * does not itself open the gallery; if they are already held, the gallery opens at once.
 */
package com.calroro.w10launcher.activity;

import android.os.Build;
import android.view.View;

import pub.devrel.easypermissions.EasyPermissions;

import unnamed.LauncherUtils;
import unnamed.StringResources;

/** Listener for the user photo click that checks storage permissions and opens the gallery. */
public class GalleryClickListener implements View.OnClickListener {

    final OnCreateSetupRunnable onCreateSetup;

    public GalleryClickListener(OnCreateSetupRunnable onCreateSetup) {
        this.onCreateSetup = onCreateSetup;
    }

    @Override
    public void onClick(View v) {
        // SDK_INT greater than Q means API 30 or later.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            // Android 11+ needs its own storage permission check
            if (LauncherUtils.checkAndroidRStoragePermission(onCreateSetup.mainActivity.mContext, 42))
                LauncherUtils.openGallery(onCreateSetup.mainActivity.mContext, 300);
        } else {
            if (!LauncherUtils.hasPermissions(onCreateSetup.mainActivity.mContext, MainActivity.STORAGE_PERMISSION)) {
                // Uses the same request code, 42, as the Android R branch, with a rationale string
                // from resources shown to the user.
                EasyPermissions.requestPermissions(onCreateSetup.mainActivity.mContext,
                        onCreateSetup.mainActivity.getString(StringResources.rationale_gallery_storage),
                        42, MainActivity.STORAGE_PERMISSION);
            } else {
                LauncherUtils.openGallery(onCreateSetup.mainActivity.mContext, 300);
            }
        }
    }
}
