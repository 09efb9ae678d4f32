package com.calroro.w10launcher.activity;

/**
 * Triggers the Firebase fetch and app ads load, then schedules the app-status fetch.
 */
public class FirebaseFetchRunnable implements Runnable {

    final OnCreateSetupRunnable onCreateSetup;

    public FirebaseFetchRunnable(OnCreateSetupRunnable onCreateSetup) {
        this.onCreateSetup = onCreateSetup;
    }

    @Override
    public void run() {
        // Posted 2000 ms after setup; the app-status fetch is queued on rl_viewpager one second
        // after these calls.
        onCreateSetup.mainActivity.fetchFirebaseResponse("appMarket3_v1");
        onCreateSetup.mainActivity.fetchAppAdsFromApi();
        onCreateSetup.mainActivity.rl_viewpager.postDelayed(new FirebaseStatusRunnable(this), 1000);
    }
}
