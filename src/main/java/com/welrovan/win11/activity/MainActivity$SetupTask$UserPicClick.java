/*
 * Lets the user pick a profile picture through userPicSelection once the needed read permission is
 * present; otherwise it requests the permission with code 42 and a gallery rationale.
 */
package com.welrovan.win11.activity;

import android.os.Build;
import android.view.View;

import com.welrovan.win11.util.DeviceUtils;
import com.real.launcher.wp.ten.R;

import pub.devrel.easypermissions.EasyPermissions;

class MainActivity$SetupTask$UserPicClick
  implements View.OnClickListener
{
  final MainActivity$SetupTask setupTask;
  
  MainActivity$SetupTask$UserPicClick(MainActivity$SetupTask paramMainActivity$SetupTask)
  {
    setupTask = paramMainActivity$SetupTask;
  }
  
  public void onClick(View paramView)
  {
    // On Android 13 and later, either the broad storage check (given -1 as its code) or
    // IMAGES_PERMISSION is enough. Image permissions are requested only when both fail.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
    {
      if ((!DeviceUtils.checkAndroidRStoragePermission(setupTask.mainActivity.mContext, -1)) && (!DeviceUtils.hasPermissions(setupTask.mainActivity.mContext, MainActivity.IMAGES_PERMISSION))) {
        EasyPermissions.requestPermissions(setupTask.mainActivity.mContext, setupTask.mainActivity.getString(R.string.rationale_gallery_storage), 42, MainActivity.IMAGES_PERMISSION);
      } else {
        setupTask.mainActivity.userPicSelection();
      }
    }
    else if (!DeviceUtils.hasPermissions(setupTask.mainActivity.mContext, MainActivity.STORAGE_PERMISSION)) {
      // Before Android 13 the older STORAGE_PERMISSION set is required instead. When it is
      // missing, this tap only requests it and does not open the picker.
      EasyPermissions.requestPermissions(setupTask.mainActivity.mContext, setupTask.mainActivity.getString(R.string.rationale_gallery_storage), 42, MainActivity.STORAGE_PERMISSION);
    } else {
      setupTask.mainActivity.userPicSelection();
    }
  }
}
