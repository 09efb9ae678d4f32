package com.calroro.w10launcher.activity;

/**
 * Posted loader that kicks off Firebase, initial app loading and desktop icon layout.
 */
public class InitialLoadRunnable implements Runnable {

    final OnCreateSetupRunnable onCreateSetup;

    public InitialLoadRunnable(OnCreateSetupRunnable onCreateSetup) {
        this.onCreateSetup = onCreateSetup;
    }

    @Override
    public void run() {
        // Firebase setup goes to the background; loadApps runs right here, and desktop arranging
        // follows 300 ms later.
        onCreateSetup.mainActivity.executeInBackground(new FirebaseInitRunnable(this));
        onCreateSetup.mainActivity.loadApps(null);
        onCreateSetup.mainActivity.rl_main.postDelayed(new DesktopArrangeRunnable(this), 300);
    }
}
