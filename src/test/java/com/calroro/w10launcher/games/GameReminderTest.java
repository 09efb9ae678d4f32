/*
 * Books the daily reminder and checks the alarm, then fires it. Streak data is stored first with
 * the last play one day back. Firing must post a notification whose title is the streak plural and
 * leave a single alarm booked.
 */
package com.calroro.w10launcher.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import com.real.launcher.wp.ten.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;

/** Job 48: the daily game reminder is booked for 11:00 and, when it fires, posts a notification with the streak. */
@RunWith(RobolectricTestRunner.class)
public class GameReminderTest {

    @Test
    public void reminderIsScheduledAndPostsStreakNotification() {
        Application app = RuntimeEnvironment.getApplication();
        // The notification permission is granted so that posting is not refused.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // The reminder is switched on with a 3-day streak whose last day was yesterday, and the
        // title is expected to use that count.
        app.getSharedPreferences("games_progress", Context.MODE_PRIVATE).edit().putBoolean("reminder", true)
                .putLong("last_day", LocalDate.now().toEpochDay() - 1).putInt("streak", 3).apply();

        GameReminder.scheduleReminder(app);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        // The trigger must lie after now and at most one day ahead.
        long delay = alarm.getTriggerAtMs() - System.currentTimeMillis();
        assertTrue(delay > 0 && delay <= 24 * 60 * 60 * 1000L);
        // The trigger is compared as a local wall-clock time in the default zone.
        assertEquals(LocalTime.of(11, 0), Instant.ofEpochMilli(alarm.getTriggerAtMs())
                .atZone(ZoneId.systemDefault()).toLocalTime());

        alarms.fireAlarm(alarm);
        // Firing delivers the alarm's pending work through the main looper; idling lets it run and
        // post.
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(nm).getAllNotifications().get(0);
        assertEquals(app.getResources().getQuantityString(R.plurals.eng_reminder_streak, 3, 3),
                shadowOf(shown).getContentTitle().toString());
        // After firing, exactly one alarm is booked, not a second one beside the first.
        assertEquals(1, alarms.getScheduledAlarms().size());
    }
}
