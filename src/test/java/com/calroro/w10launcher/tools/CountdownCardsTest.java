/*
 * Exercises the cards, countdown and notes tool pages by tapping their visible text and list
 * dialogs, always idling the main looper after each action. Pages are reopened through fresh
 * activities to check that items persist. Countdown reminders are checked through the shadow
 * AlarmManager: an alarm is fired, and the notification's intent is used to build the page it
 * opens. Shared helpers open a tool from the hub by its title resource, tap text, pick dialog
 * items and add a typed card.
 */
package com.calroro.w10launcher.tools;

import static com.calroro.w10launcher.activity.LauncherTestSupport.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.DatePickerDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.calroro.w10launcher.activity.MainActivity;
import com.real.launcher.wp.ten.R;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.CountdownView;
import unnamed.JsonListHolder;
import unnamed.NotesState;
import unnamed.ReminderType;
import unnamed.ViewKit;

/**
 * Jobs 49 and 50: the cards and countdown pages opened from the tools hub add and
 * change their items; a countdown that notifies books its reminder, whose notification opens the
 * countdown page; a long-pressed note offers edit and delete.
 */
@RunWith(RobolectricTestRunner.class)
public class CountdownCardsTest {
    /**
     * Shadow of the app's alarm manager, captured again in setup for each test.
     */
    private ShadowAlarmManager alarms;

    /**
     * Grants notification permission so countdown reminders can be booked and posted during the
     * tests.
     */
    @Before
    public void grantNotifications() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        alarms = shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE));
    }

    /**
     * Clicks the tool's title in the hub, then builds ToolActivity from the intent the hub
     * started, since Robolectric does not launch it.
     */
    private static ToolActivity open(ReminderType tool) {
        ToolsActivity hub = Robolectric.buildActivity(ToolsActivity.class).setup().get();
        findText(hub.contentLayout, hub.getString(tool.titleRes)).performClick();
        return Robolectric.buildActivity(ToolActivity.class, shadowOf(hub).getNextStartedActivity()).setup().get();
    }

    /** Taps the item of the list dialog shown last. */
    private static void pick(int item) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, item, item);
        // Idling runs whatever the item click posted, so the next lookup sees the updated page.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Finds the view showing this exact text, clicks it, and idles so the page can rebuild before
     * the next step.
     */
    private static void tap(View page, String text) {
        findText(page, text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Fills the new-card form: the name goes in the list's first child, the type label is tapped,
     * and the card is saved.
     */
    private static void addCard(JsonListHolder cards, String name, String type) {
        tap(cards, "Add card");
        ((EditText) cards.list.getChildAt(0)).setText(name);
        tap(cards, type);
        tap(cards, "Save");
        // The saved card is shown; Back goes to the list.
        assertNotNull(findText(cards, type));
        // Back returns to the list so the next card can be added.
        tap(cards, "Back");
    }

    @Test
    public void cardsAreAddedTypedAndRetyped() {
        JsonListHolder cards = (JsonListHolder) open(ReminderType.CARDS).toolView;
        // Backing out of a new card keeps none.
        tap(cards, "Add card");
        tap(cards, "Back");
        // The abandoned form adds nothing to the stored items.
        assertEquals(0, cards.items.length());
        addCard(cards, "Library", "Membership");
        addCard(cards, "Coffee", "Loyalty");
        // Tapping a card shows a list dialog. Item 0 leads to a form where the type is changed to
        // Gift and saved.
        tap(cards, "Library");
        pick(0);
        tap(cards, "Gift");
        tap(cards, "Save");

        // A fresh page reads the stored items: there are still two, in the order they were added,
        // with Library now typed Gift.
        JsonListHolder again = (JsonListHolder) open(ReminderType.CARDS).toolView;
        assertEquals(2, again.items.length());
        assertEquals("Gift", again.items.optJSONObject(0).optString("type"));
        assertEquals("Loyalty", again.items.optJSONObject(1).optString("type"));
    }

    @Test
    public void countdownsShowTheDaysLeftInTheirColour() {
        // OK with an empty name shows the name-needed toast and stores no countdown.
        ToolActivity tool = open(ReminderType.COUNTDOWN);
        CountdownView page = (CountdownView) tool.toolView;
        tap(page, "New countdown");
        // A countdown without a name is refused.
        tap(page, "OK");
        assertEquals(tool.getString(R.string.ap_countdown_name_needed), ShadowToast.getTextOfLatestToast());
        assertTrue(page.items.isEmpty());
        ((EditText) page.column.getChildAt(0)).setText("Holiday");
        ((ViewGroup) ((ViewGroup) page.column.getChildAt(2)).getChildAt(0)).getChildAt(5).performClick();
        // Holiday keeps the default date, which the later assertion shows is 30 days ahead, with
        // the sixth colour swatch chosen.
        tap(page, "OK");

        // A yearly exam whose date is a year back counts to its next day; it does not notify.
        tap(page, "New countdown");
        ((EditText) page.column.getChildAt(0)).setText("Exam");
        // Ten days ahead, one year back. Marked yearly, it counts to the same day next year,
        // usually 10 days from today; ChronoUnit gives the exact count across leap years.
        LocalDate last = LocalDate.now().plusDays(10).minusYears(1);
        ((View) findText(page, "Date").getParent()).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(last.getYear(), last.getMonthValue() - 1, last.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((Switch) ((ViewGroup) findText(page, "Every year").getParent()).getChildAt(1)).performClick();
        ((Switch) ((ViewGroup) findText(page, "Remind me on the day").getParent()).getChildAt(1)).performClick();
        // Holiday booked an alarm without touching its switch, so the toggle here turns Exam's
        // reminder off and the count below stays at one.
        tap(page, "OK");

        CountdownView again = (CountdownView) open(ReminderType.COUNTDOWN).toolView;
        TextView holiday = (TextView) findText(again, "Holiday: 30 days left");
        assertEquals(ViewKit.colors[5], holiday.getCurrentTextColor());
        assertNotNull(findText(again, "Exam: " + ChronoUnit.DAYS.between(LocalDate.now(), last.plusYears(1)) + " days left"));
        // Only Holiday's reminder is booked, so exactly one alarm.
        assertEquals(1, alarms.getScheduledAlarms().size());
    }

    @Test
    public void countdownReminderFiresAndOpensTheCountdownPage() {
        // A countdown saved with only a name takes the default date.
        CountdownView page = (CountdownView) open(ReminderType.COUNTDOWN).toolView;
        tap(page, "New countdown");
        ((EditText) page.column.getChildAt(0)).setText("Holiday");
        tap(page, "OK");

        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        // The reminder falls at 9:00 local time on the countdown's date, 30 days from today, as
        // epoch milliseconds.
        assertEquals(LocalDate.now().plusDays(30).atTime(9, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli(), alarm.getTriggerAtMs());
        alarms.fireAlarm(alarm);
        shadowOf(Looper.getMainLooper()).idle();
        Notification shown = shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        assertEquals("Holiday", shadowOf(shown).getContentTitle().toString());
        // The intent saved in the notification's PendingIntent is used to build the activity a tap
        // would open, which must show the countdown page.
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        ToolActivity opened = Robolectric.buildActivity(ToolActivity.class, tap).setup().get();
        assertNotNull(findText(opened.toolView, "Holiday: 30 days left"));
    }

    @Test
    public void aLongPressedNoteOffersEditAndDelete() {
        // Launching the "launcher_tool:NOTES" entry from the launcher starts ToolActivity, which
        // the test builds from the started intent.
        MainActivity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
        launcher.launchApp("launcher_tool:NOTES", null, null, false);
        ToolActivity tool = Robolectric.buildActivity(ToolActivity.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
        NotesState notes = (NotesState) tool.toolView;
        // Two notes are made, so deleting one can be shown to leave the other.
        for (String title : new String[]{"Shopping", "Ideas"}) {
            tap(notes, "New note");
            ((EditText) notes.page.getChildAt(1)).setText(title);
            tap(notes, "Done");
        }
        // Long press then item 0 reopens the note in the editor, with its title in the page's
        // second child.
        findText(notes, "Shopping").performLongClick();
        pick(0);
        assertEquals("Shopping", ((EditText) notes.page.getChildAt(1)).getText().toString());
        tap(notes, "Done");
        findText(notes, "Shopping").performLongClick();
        // Item 1 asks for confirmation, and the positive button removes only that note.
        pick(1);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(findText(notes, "Shopping"));
        assertNotNull(findText(notes, "Ideas"));
    }
}
