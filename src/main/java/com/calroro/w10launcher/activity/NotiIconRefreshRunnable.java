/*
 * Calls changeNotiAndStartMenuIcon on the activity reached through an InitialDataLoader, wrapped
 * as a Runnable so it can be posted.
 */
package com.calroro.w10launcher.activity;

public class NotiIconRefreshRunnable implements Runnable {

    private final InitialDataLoader initialDataLoader;

    public NotiIconRefreshRunnable(InitialDataLoader initialDataLoader) {
        this.initialDataLoader = initialDataLoader;
    }

    @Override
    public void run() {
        initialDataLoader.mainActivity.changeNotiAndStartMenuIcon();
    }
}
