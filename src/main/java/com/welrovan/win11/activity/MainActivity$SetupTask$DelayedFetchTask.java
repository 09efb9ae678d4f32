/*
 * First step of the fetch chain that SetupTask posts. It requests "appMarket3_v1", posts
 * StatusFetchTask one second later, and passes the stored battery intent to each battery widget
 * that exists.
 */
package com.welrovan.win11.activity;

class MainActivity$SetupTask$DelayedFetchTask
  implements Runnable
{
  final MainActivity$SetupTask setupTask;
  
  MainActivity$SetupTask$DelayedFetchTask(MainActivity$SetupTask paramMainActivity$SetupTask)
  {
    setupTask = paramMainActivity$SetupTask;
  }
  
  public void run()
  {
    setupTask.mainActivity.fetchFirebaseResponse("appMarket3_v1");
    setupTask.mainActivity.
            rl_viewpager.postDelayed(new MainActivity$SetupTask$DelayedFetchTask$StatusFetchTask(this), 1000L);

    // The widget and batteryIntent may each still be null at this point, so a widget is updated
    // only when both are set.
    if ((setupTask.mainActivity.batteryWidget != null) && (setupTask.mainActivity.batteryIntent != null)) {
      setupTask.mainActivity.batteryWidget.batteryInfo(setupTask.mainActivity.batteryIntent);
    }
    if ((setupTask.mainActivity.materialBatteryWidget != null) && (setupTask.mainActivity.batteryIntent != null)) {
      setupTask.mainActivity.materialBatteryWidget.batteryInfo(setupTask.mainActivity.batteryIntent);
    }
  }
}
