/*
 * Initializes Firebase with the activity context and stores the remote config instance on the
 * activity; InitialLoadRunnable hands it to executeInBackground.
 */
package com.calroro.w10launcher.activity;

import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * Initializes Firebase and remote config in the background.
 */
public class FirebaseInitRunnable implements Runnable {

    final InitialLoadRunnable initialLoad;

    public FirebaseInitRunnable(InitialLoadRunnable initialLoad) {
        this.initialLoad = initialLoad;
    }

    @Override
    public void run() {
        try {
            FirebaseApp.initializeApp(initialLoad.onCreateSetup.mainActivity.mContext);
            initialLoad.onCreateSetup.mainActivity.mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
