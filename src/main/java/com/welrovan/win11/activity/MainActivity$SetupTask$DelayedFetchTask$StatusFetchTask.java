/*
 * Second step of the staggered fetch chain. It requests "app_status", then posts AppAdsFetchTask
 * two seconds later on rl_viewpager so the requests are spaced apart instead of starting together.
 */
package com.welrovan.win11.activity;

class MainActivity$SetupTask$DelayedFetchTask$StatusFetchTask
  implements Runnable
{
  final MainActivity$SetupTask$DelayedFetchTask delayedFetchTask;
  
  MainActivity$SetupTask$DelayedFetchTask$StatusFetchTask(MainActivity$SetupTask$DelayedFetchTask paramMainActivity$SetupTask$DelayedFetchTask)
  {
    delayedFetchTask = paramMainActivity$SetupTask$DelayedFetchTask;
  }
  
  public void run()
  {
    delayedFetchTask.setupTask.mainActivity.fetchFirebaseResponse("app_status");
    delayedFetchTask.setupTask.mainActivity.rl_viewpager.postDelayed(new MainActivity$SetupTask$DelayedFetchTask$StatusFetchTask$AppAdsFetchTask(this), 2000L);
  }
}
