package com.calroro.w10launcher.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import unnamed.ReminderType;

/** Job 50: a tool reminder sets its alarm, posts its notification when it fires, and cancelling removes it. */
@RunWith(RobolectricTestRunner.class)
public class AppRemindersTest {

    @Test
    public void reminderFiresNotificationAndCancelRemovesAlarm() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        long at = System.currentTimeMillis() + 60_000L;

        AppReminders.schedule(app, "warranty:1:7", at, 0, "Warranty ends", "TV in 7 days", ReminderType.WARRANTY);
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(at, alarm.getTriggerAtMs());

        alarms.fireAlarm(alarm);
        shadowOf(Looper.getMainLooper()).idle();
        Notification shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications().get(0);
        assertEquals("Warranty ends", shadowOf(shown).getContentTitle().toString());
        assertEquals("TV in 7 days", shadowOf(shown).getContentText().toString());
        assertFalse(AppReminders.prefs(app).contains("warranty:1:7"));

        AppReminders.schedule(app, "water:", at, 3_600_000L, "Water", "Drink", ReminderType.WATER);
        AppReminders.cancel(app, "water:");
        assertTrue(alarms.getScheduledAlarms().isEmpty());
        assertFalse(AppReminders.prefs(app).contains("water:"));
    }
}
