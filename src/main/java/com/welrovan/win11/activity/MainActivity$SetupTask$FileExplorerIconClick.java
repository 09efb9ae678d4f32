/*
 * Opens the file explorer from its icon once storage access is available, using a different
 * permission check depending on the Android version.
 */
package com.welrovan.win11.activity;

import android.os.Build;
import android.view.View;

import com.welrovan.win11.util.DeviceUtils;
import com.real.launcher.wp.ten.R;

import pub.devrel.easypermissions.EasyPermissions;

class MainActivity$SetupTask$FileExplorerIconClick
  implements View.OnClickListener
{
  final MainActivity$SetupTask setupTask;
  
  MainActivity$SetupTask$FileExplorerIconClick(MainActivity$SetupTask paramMainActivity$SetupTask)
  {
    setupTask = paramMainActivity$SetupTask;
  }
  
  public void onClick(View paramView)
  {
    // Above Android 10 the DeviceUtils storage check decides; when it returns false, nothing opens
    // on this tap.
    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q)
    {
      if (DeviceUtils.checkAndroidRStoragePermission(setupTask.mainActivity.mContext, 38)) {
        setupTask.mainActivity.fileExplorerClick();
      }
    }
    else if (!DeviceUtils.hasPermissions(setupTask.mainActivity.mContext, MainActivity.STORAGE_PERMISSION))
    {
      // On Android 10 and below, a missing STORAGE_PERMISSION set is requested through
      // EasyPermissions with code 38 and a rationale string, and this tap does not open the
      // explorer.
      EasyPermissions.requestPermissions(setupTask.mainActivity.mContext, setupTask.mainActivity.getString(R.string.rationale_storage), 38, MainActivity.STORAGE_PERMISSION);
    }
    else
    {
      setupTask.mainActivity.fileExplorerClick();
    }
  }
}
