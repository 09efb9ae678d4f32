/*
 * Last step of the staggered remote fetch chain. It runs on the UI thread through a post and asks
 * the activity to fetch the "app_ads_v1" response.
 */
package com.welrovan.win11.activity;

class MainActivity$SetupTask$DelayedFetchTask$StatusFetchTask$AppAdsFetchTask
  implements Runnable
{
  final MainActivity$SetupTask$DelayedFetchTask$StatusFetchTask statusFetchTask;
  
  MainActivity$SetupTask$DelayedFetchTask$StatusFetchTask$AppAdsFetchTask(MainActivity$SetupTask$DelayedFetchTask$StatusFetchTask paramMainActivity$SetupTask$DelayedFetchTask$StatusFetchTask)
  {
    statusFetchTask = paramMainActivity$SetupTask$DelayedFetchTask$StatusFetchTask;
  }
  
  public void run()
  {
    statusFetchTask.delayedFetchTask.setupTask.mainActivity.fetchFirebaseResponse("app_ads_v1");
  }
}
