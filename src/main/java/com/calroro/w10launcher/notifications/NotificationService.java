package com.calroro.w10launcher.notifications;

import android.content.Context;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import java.util.concurrent.ThreadPoolExecutor;

import unnamed.BackgroundExecutor;
import unnamed.DeferredTask;
import unnamed.TaskRunnable2;

/**
 * The launcher's notification listener. Once the user grants notification access, every posted
 * and removed notification is handed on (DeferredTask 19 for a post, TaskRunnable2 20 for a
 * removal, on {@link #executor}) to the action centre's "from_notification_service" broadcast;
 * the centre cancels notifications through {@link #instance}.
 */
public class NotificationService extends NotificationListenerService {
    public static NotificationService instance;
    public static final ThreadPoolExecutor executor = BackgroundExecutor.newExecutor(1, null);
    public Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    @Override
    public void onListenerConnected() {
        super.onListenerConnected();
        instance = this;
    }

    @Override
    public void onListenerDisconnected() {
        super.onListenerDisconnected();
        instance = null;
    }

    @Override
    public void onDestroy() {
        if (instance == this) instance = null;
        super.onDestroy();
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        new DeferredTask((byte) 19, this, sbn, false).run();
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
        new TaskRunnable2((byte) 20, this, sbn, false).run();
    }
}
