package com.calroro.w10launcher.activity;

/**
 * Arranges the desktop items; posted with a delay.
 */
public class DesktopArrangeRunnable implements Runnable {

    final InitialLoadRunnable initialLoad;

    public DesktopArrangeRunnable(InitialLoadRunnable initialLoad) {
        this.initialLoad = initialLoad;
    }

    @Override
    public void run() {
        // Posted on rl_main 300 ms after the initial load begins loading apps.
        initialLoad.onCreateSetup.mainActivity.arrangeDesktopItemsList();
    }
}
