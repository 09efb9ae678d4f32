/*
 * Each test drives one tool screen under Robolectric until reminder alarms appear in the shadow
 * AlarmManager, then fires an alarm and checks the notification it posts. A setup step before each
 * test grants notification permission and keeps the shadow alarm manager that the tests and
 * helpers share. `fire` runs an alarm and returns the first posted notification, and `assertOpens`
 * reads that notification's tap intent. Two view-tree searches find the dialog list and the
 * reminder switch, which have no ids to look up. Alarms are compared by trigger time rather than
 * by the order the shadow keeps them in.
 */
package com.calroro.w10launcher.tools;

import static com.calroro.w10launcher.activity.LauncherTestSupport.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Switch;

import com.real.launcher.wp.ten.R;

import java.time.LocalDate;
import java.time.ZoneId;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import unnamed.PitchResultHandler;
import unnamed.PrayerTimeCalculator;
import unnamed.ToolPageView;
import unnamed.WarrantyUtils;

/**
 * Job 50: a reminder set from its tool's screen sets its alarm; the alarm posts the notification,
 * whose tap opens that tool.
 */
@RunWith(RobolectricTestRunner.class)
public class AppRemindersTest {
    /**
     * Set again before each test, because Robolectric builds a fresh application for every test.
     */
    private Application app;
    private ShadowAlarmManager alarms;

    /**
     * Grants POST_NOTIFICATIONS so the reminder code runs with permission held, and captures the
     * alarm manager's shadow so tests can read and fire scheduled alarms.
     */
    @Before
    public void grantNotifications() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    }

    @Test
    public void warrantyReminderSetInTheWarrantyToolOpensIt() {
        // The hub only starts the tool through an intent, and Robolectric does not launch it, so
        // the test builds ToolActivity itself from the intent the hub started.
        ToolsActivity hub = Robolectric.buildActivity(ToolsActivity.class).setup().get();
        findText(hub.contentLayout, hub.getString(R.string.tool_warranty)).performClick();
        ToolActivity tool = Robolectric.buildActivity(ToolActivity.class, shadowOf(hub).getNextStartedActivity()).setup().get();
        WarrantyUtils page = (WarrantyUtils) tool.toolView;
        ((EditText) page.column.getChildAt(0)).setText("TV");
        ((View) findText(page, tool.getString(R.string.ap_warranty_expiry)).getParent()).performClick();
        // Sixty days ahead keeps both reminders in the future, for example on day 30 and on day 53
        // from today.
        LocalDate end = LocalDate.now().plusDays(60);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months run from zero, so for example June (6) is passed as 5.
        picker.updateDate(end.getYear(), end.getMonthValue() - 1, end.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets anything the dialog posted to the main looper run before Save is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        findText(page, tool.getString(R.string.ap_warranty_save)).performClick();

        // One reminder 30 days and one 7 days before the end, each at 9:00; another entry keeps them.
        assertEquals(2, alarms.getScheduledAlarms().size());
        ((EditText) page.column.getChildAt(1)).setText("Fridge");
        findText(page, tool.getString(R.string.ap_warranty_save)).performClick();
        assertEquals(2, alarms.getScheduledAlarms().size());
        // The earliest trigger is found by scanning all alarms, so the check does not depend on
        // the order the shadow returns them in.
        ShadowAlarmManager.ScheduledAlarm first = alarms.peekNextScheduledAlarm();
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            if (alarm.getTriggerAtMs() < first.getTriggerAtMs()) first = alarm;
        }
        // Expected time: 9:00 local time on the end date minus 30 days, converted to epoch
        // milliseconds in the device's zone.
        assertEquals(end.minusDays(30).atTime(9, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli(), first.getTriggerAtMs());
        Notification shown = fire(first);
        assertEquals(app.getString(R.string.ap_warranty_reminder_title), shadowOf(shown).getContentTitle().toString());
        assertTrue(shadowOf(shown).getContentText().toString().startsWith("The warranty for TV ends on "));
        assertOpens(shown, "WARRANTY");
    }

    @Test
    public void waterRemindersFollowTheWaterToolSwitch() {
        ToolActivity tool = Robolectric.buildActivity(ToolActivity.class,
                new Intent(app, ToolActivity.class).putExtra("tool", "WATER")).setup().get();
        // The water page's extra state view is the reminder switch, so clicking it toggles the
        // reminders.
        Switch remind = (Switch) ((ToolPageView) tool.toolView).extraState;
        remind.performClick();
        // Every 2 hours from an hour after waking (9:00) until bedtime (22:00).
        assertEquals(7, alarms.getScheduledAlarms().size());
        assertOpens(fire(alarms.peekNextScheduledAlarm()), "WATER");

        // Switching off must cancel every alarm and also clear the stored reminder preferences.
        remind.performClick();
        assertTrue(alarms.getScheduledAlarms().isEmpty());
        assertTrue(AppReminders.prefs(app).getAll().isEmpty());
    }

    @Test
    public void prayerRemindersAreSetForThePlacePickedInThePrayerTool() {
        ToolActivity tool = Robolectric.buildActivity(ToolActivity.class,
                new Intent(app, ToolActivity.class).putExtra("tool", "PRAYER")).setup().get();
        ((View) findText(tool.toolView, tool.getString(R.string.ap_prayer_place_title)).getParent()).performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        // The city list dialog is not read through an AlertDialog list getter, so its ListView is
        // found by walking the dialog's decor view, and its first row is picked.
        findList(ShadowDialog.getLatestDialog().getWindow().getDecorView()).performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        // Makkah, the first city; the Fajr switch follows the place row.
        ((Switch) findSwitch(tool.toolView)).performClick();

        // Starts a day early and steps forward until the computed Fajr time is more than 5 s after
        // now. The same calculator and the prayer settings loaded for the app give the time the
        // alarm should carry.
        long now = System.currentTimeMillis();
        LocalDate day = LocalDate.now().minusDays(1);
        long fajr;
        do {
            fajr = PrayerTimeCalculator.computeDayPrayerMillis(day, 21.3891, 39.8579, PitchResultHandler.load(app))[0];
            day = day.plusDays(1);
        } while (fajr <= now + 5000);
        ShadowAlarmManager.ScheduledAlarm next = alarms.peekNextScheduledAlarm();
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            if (alarm.getTriggerAtMs() < next.getTriggerAtMs()) next = alarm;
        }
        // Index 0 of the day's prayer times is the one compared, and the notification title below
        // confirms it is Fajr.
        assertEquals(fajr, next.getTriggerAtMs());
        Notification shown = fire(next);
        assertEquals(app.getString(R.string.ap_prayer_fajr), shadowOf(shown).getContentTitle().toString());
        assertOpens(shown, "PRAYER");
    }

    /**
     * Idling the main looper after the alarm fires lets the posted work run. The first
     * notification is returned, and each test starts with none posted.
     */
    private Notification fire(ShadowAlarmManager.ScheduledAlarm alarm) {
        alarms.fireAlarm(alarm);
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
    }

    /**
     * The PendingIntent's saved intent is what a tap would start: it must target ToolActivity and
     * name the tool in its "tool" extra.
     */
    private static void assertOpens(Notification shown, String tool) {
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(ToolActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals(tool, tap.getStringExtra("tool"));
    }

    /**
     * Depth-first search that returns the first ListView in the tree, or null when there is none.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) return (ListView) view;
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            ListView found = findList(((android.view.ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Depth-first search that returns the first Switch in the tree, which on the prayer page is
     * the Fajr switch, or null when there is none.
     */
    private static View findSwitch(View view) {
        if (view instanceof Switch) return view;
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            View found = findSwitch(((android.view.ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }
}
