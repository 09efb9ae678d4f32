package com.calroro.w10launcher.tools;

import android.Manifest;
import android.app.AlarmManager;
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
import androidx.core.content.ContextCompat;

import com.real.launcher.wp.ten.R;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.PrayerTimeCalculator;
import unnamed.ReminderType;

/**
 * The tools' reminders (water, warranty, prayer times, to-dos, countdowns, habits). Each is kept
 * under its key ("water:", "prayer:2024-05-01:2", ...) in the "app_reminders" preferences and set
 * as an alarm whose broadcast comes back here; the receiver posts the notification, which opens
 * the reminder's tool, and books the next time of a repeating reminder.
 */
public final class AppReminders extends BroadcastReceiver {
    private static final String CHANNEL = "tool_reminders";

    /**
     * Scheduling a key again replaces its reminder. repeatMillis 0 fires once.
     */
    public static void schedule(Context context, String key, long atMillis, long repeatMillis, String title,
                                String text, ReminderType tool) {
        try {
            JSONObject reminder = new JSONObject().put("at", atMillis).put("repeat", repeatMillis)
                .put("title", title).put("text", text).put("tool", tool.name());
            prefs(context).edit().putString(key, reminder.toString()).apply();
        } catch (JSONException ex) {
            return;
        }
        setAlarm(context, key, atMillis);
    }

    public static void cancel(Context context, String key) {
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (am != null) am.cancel(pendingIntent(context, key));
        prefs(context).edit().remove(key).apply();
    }

    /** The name the to-do list calls cancel by. */
    public static void cancelReminder(Context context, String key) {
        cancel(context, key);
    }

    public static void cancelByPrefix(Context context, String prefix) {
        for (String key : prefs(context).getAll().keySet()) {
            if (key.startsWith(prefix)) cancel(context, key);
        }
    }

    public static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences("app_reminders", Context.MODE_PRIVATE);
    }

    /**
     * The key is the intent's action, so each key has its own alarm and setting it again
     * replaces the earlier one.
     */
    public static PendingIntent pendingIntent(Context context, String key) {
        return PendingIntent.getBroadcast(context, key.hashCode(),
            new Intent(context, AppReminders.class).setAction(key),
            PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
    }

    public static void setAlarm(Context context, String key, long atMillis) {
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (am == null) return;
        am.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, atMillis, pendingIntent(context, key));
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String key = intent.getAction();
        String stored = key == null ? null : prefs(context).getString(key, null);
        // A cancelled reminder whose alarm still fired has nothing stored and shows nothing.
        if (stored == null) return;
        JSONObject reminder;
        ReminderType tool;
        try {
            reminder = new JSONObject(stored);
            tool = ReminderType.valueOf(reminder.getString("tool"));
        } catch (JSONException | IllegalArgumentException ex) {
            prefs(context).edit().remove(key).apply();
            return;
        }
        long repeat = reminder.optLong("repeat");
        if (repeat > 0) {
            // The next time is the first step after now, so missed steps are skipped.
            long next = reminder.optLong("at");
            long now = System.currentTimeMillis();
            if (next <= now) next += ((now - next) / repeat + 1) * repeat;
            schedule(context, key, next, repeat, reminder.optString("title"), reminder.optString("text"), tool);
        } else {
            prefs(context).edit().remove(key).apply();
        }
        // Prayer times are booked a few days ahead; each one that fires books the days after it.
        if (tool == ReminderType.PRAYER) PrayerTimeCalculator.schedulePrayerNotifications(context);
        // Android 13+: nothing is shown without POST_NOTIFICATIONS.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(context,
                Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) return;
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm == null) return;
        nm.createNotificationChannel(new NotificationChannel(CHANNEL,
            context.getString(R.string.tools_reminder_channel), NotificationManager.IMPORTANCE_DEFAULT));
        PendingIntent tap = PendingIntent.getActivity(context, key.hashCode(),
            new Intent(context, ToolActivity.class).putExtra("tool", tool.name())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP),
            PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        // The key's hash is the notification id, so a repeat replaces the one still showing.
        nm.notify(key.hashCode(), new NotificationCompat.Builder(context, CHANNEL)
            .setSmallIcon(R.drawable.notification_alert)
            .setContentTitle(reminder.optString("title"))
            .setContentText(reminder.optString("text"))
            .setContentIntent(tap)
            .setAutoCancel(true)
            .build());
    }
}
