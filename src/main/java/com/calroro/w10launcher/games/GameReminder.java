/*
 * Posts a once-a-day notification nudging the player to open the games screen, and keeps its own
 * alarm chain alive. scheduleReminder cancels the alarm when the "reminder" flag in the
 * "games_progress" preferences is off, or else arms an inexact RTC alarm for the next 11:00 local
 * time. onReceive re-arms it first, then skips the notification if reminders are off, a session
 * was already recorded today, or notification permission is missing. The title shows the streak
 * count only when the last recorded play day was yesterday.
 */
package com.calroro.w10launcher.games;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.real.launcher.wp.ten.R;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;

import unnamed.Analytics;
import unnamed.DrawerState;
import unnamed.PlayerInfo;
import unnamed.PermissionUtil;
import unnamed.GameLookup;

/**
 * Daily reminder to play the games, showing the current streak when there is one.
 */
public final class GameReminder extends BroadcastReceiver {

    /**
     * Used as the alarm request code, the tap PendingIntent request code and the notification id,
     * so each new alarm or notification replaces the previous one instead of stacking.
     */
    private static final int ID = 7301;
    private static final String CHANNEL = "games_reminder";
    public static final LocalTime reminderTime = LocalTime.of(11, 0);

    public static void scheduleReminder(Context context) {
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (am == null) return;

        // Built before the preference check because cancel needs an intent that matches the armed
        // one; FLAG_UPDATE_CURRENT reuses the same PendingIntent rather than creating a second
        // alarm.
        PendingIntent pi = PendingIntent.getBroadcast(context, ID,
                new Intent(context, GameReminder.class),
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        if (!context.getApplicationContext().getSharedPreferences("games_progress", Context.MODE_PRIVATE)
                .getBoolean("reminder", false)) {
            am.cancel(pi);
            return;
        }
        // At 10:30 this picks today; at 11:00 or later it picks tomorrow, since isBefore is false
        // for an equal time.
        LocalDate date = LocalTime.now().isBefore(reminderTime) ? LocalDate.now() : LocalDate.now().plusDays(1);
        long nextFire = LocalDateTime.of(date, reminderTime)
                .atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        // Inexact window: the alarm may fire anywhere from 11:00 to 12:00 (3,600,000 ms), and RTC
        // does not wake a sleeping device, so delivery can be later still.
        am.setWindow(AlarmManager.RTC, nextFire, 60 * 60 * 1000, pi);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Re-armed before any early return so the daily chain continues even on days when no
        // notification is posted.
        scheduleReminder(context);
        Context app = context.getApplicationContext();
        SharedPreferences prefs = app.getSharedPreferences("games_progress", Context.MODE_PRIVATE);
        if (!prefs.getBoolean("reminder", false)) return;
        //Don't nag on a day there already was a play session
        if (prefs.getLong("last_day", Long.MIN_VALUE) == DrawerState.today()) return;

        // Android 13+: silently skip if the user hasn't granted POST_NOTIFICATIONS.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                && PermissionUtil.checkPermission(context, Manifest.permission.POST_NOTIFICATIONS)
                != PackageManager.PERMISSION_GRANTED) return;

        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm == null) return;
        nm.createNotificationChannel(new NotificationChannel(CHANNEL,
                context.getString(R.string.eng_reminder_channel),
                NotificationManager.IMPORTANCE_LOW));

        PlayerInfo game = GameLookup.todaysGame(context);
        //check that the player held the streak yesterday
        int keep = prefs.getLong("last_day", Long.MIN_VALUE) >= DrawerState.today() - 1
                ? prefs.getInt("streak", 0) : 0;
        String title = keep > 0
                ? context.getResources().getQuantityString(R.plurals.eng_reminder_streak, keep, keep)
                : context.getString(R.string.eng_reminder_title);

        PendingIntent tap = PendingIntent.getActivity(context, ID,
                new Intent(context, GamesActivity.class).addFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP),
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL);
        builder.setSmallIcon(R.drawable.ic_leaderboard);
        builder.setContentTitle(title);
        builder.setContentText(context.getString(R.string.eng_reminder_text,
                context.getString(game.labelRes)));
        builder.setContentIntent(tap);
        builder.setAutoCancel(true);
        builder.setPriority(Notification.PRIORITY_LOW);
        nm.notify(ID, builder.build());
        Analytics.logEvent("games_reminder_shown");
    }
}
