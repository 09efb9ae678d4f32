/*
 * Wraps postNotificationPermissionCheck in a Runnable so the check can be posted or scheduled;
 * running it makes only that one call.
 */
package com.calroro.w10launcher.activity;

public class NotificationPermissionRunnable implements Runnable{
    final MainActivity mainActivity;

    public NotificationPermissionRunnable(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void run() {
        mainActivity.postNotificationPermissionCheck();
    }
}
