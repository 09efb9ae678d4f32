/*
 * Robolectric tests that drive the launcher's to-do and expenses pages through their own views and
 * dialogs, and check that typed and shown text on several tool pages is readable. Each test builds
 * a MainActivity, launches a "launcher_tool:" key, and then builds a ToolActivity from the intent
 * the launcher started, which is what open does. The add and due helpers work the to-do page. The
 * find, collect and row helpers walk view trees depth first, and contrast climbs from a text view
 * to the nearest ancestor drawn with a ColorDrawable. Dialogs are read as ShadowDialog's latest
 * dialog, so each tap that opens one must come just before it is read, and the main looper is
 * idled after confirmations so that posted work runs.
 */
package com.calroro.w10launcher.tools;

import static com.calroro.w10launcher.activity.LauncherTestSupport.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.DatePickerDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.graphics.ColorUtils;

import com.calroro.w10launcher.activity.MainActivity;
import com.real.launcher.wp.ten.R;

import java.time.LocalDate;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.CurrencyState;
import unnamed.DateRefresher;
import unnamed.ReminderType;
import unnamed.TodoItem;

/**
 * Jobs 49 and 50: the to-do and expenses pages, opened by their start-menu keys, add,
 * tick, clear and switch to-do lists with a task's reminder, and add, price in a picked currency
 * and delete expenses; their task names and typed text, and the other pages' draft fields, are readable,
 * as are the to-do date and the typed text of the study and warranty tools.
 */
@RunWith(RobolectricTestRunner.class)
public class TodoExpensesTest {

    @Test
    public void todoTasksAreTickedClearedRemindedAndListsSwitched() {
        // The permission is granted before the page opens because the fired reminder below has to
        // post a notification.
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((android.app.Application) app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        MainActivity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
        DateRefresher todo = (DateRefresher) ((ViewGroup) open(launcher, "launcher_tool:TODO")).getChildAt(0);
        add(todo, "Milk");
        add(todo, "Bread");
        // Clicking the task's text ticks it, which moves Milk below the still-open Bread and
        // leaves Bread at index 0.
        findText(todo, "Milk").performClick();
        // The done task goes below the open one.
        assertEquals("Bread", ((TodoItem) todo.current.items.get(0)).title);

        // A due time already past is refused; one tomorrow sets the reminder, which opens the page.
        due(todo, LocalDate.now().minusDays(1));
        // Yesterday at 9:00 is already past, so the page shows this toast and schedules nothing.
        assertEquals(app.getString(R.string.ap_todo_due_past), ShadowToast.getTextOfLatestToast());
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        assertTrue(alarms.getScheduledAlarms().isEmpty());
        due(todo, LocalDate.now().plusDays(1));
        // Tomorrow at 9:00 is accepted and adds exactly one alarm.
        assertEquals(1, alarms.getScheduledAlarms().size());
        // Firing the alarm and then idling the main looper lets the alarm's receiver run and post
        // the notification that is read next.
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        shadowOf(Looper.getMainLooper()).idle();
        Notification shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        assertEquals("Bread", shadowOf(shown).getContentText().toString());
        assertEquals("TODO", shadowOf(shown.contentIntent).getSavedIntent().getStringExtra("tool"));

        // The clear-done action asks for confirmation, and its positive button removes the ticked
        // Milk, leaving one task.
        findText(todo, app.getString(R.string.ap_todo_clear_done)).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, todo.current.items.size());

        findText(todo, app.getString(R.string.ap_todo_new_list)).performClick();
        AlertDialog name = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) find(name.getWindow().getDecorView(), EditText.class)).setText("Work");
        name.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming the name switches the page to a new, empty list called Work.
        assertEquals("Work", todo.current.name);
        assertTrue(todo.current.items.isEmpty());
        // After this tap a fresh page is opened; it has to show Bread first again, so the earlier
        // list and its tasks outlive the screen they were made on.
        findText(todo, app.getString(R.string.tool_todo)).performClick();
        DateRefresher again = (DateRefresher) ((ViewGroup) open(launcher, "launcher_tool:TODO")).getChildAt(0);
        assertEquals("Bread", ((TodoItem) again.current.items.get(0)).title);
    }

    @Test
    public void todoTaskNamesAndTypedTextAreReadableOnThePage() {
        MainActivity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
        DateRefresher todo = (DateRefresher) ((ViewGroup) open(launcher, "launcher_tool:TODO")).getChildAt(0);
        add(todo, "Milk");
        // Bread is only typed and never added, so the check below measures the field's text while
        // it is being typed.
        todo.newItem.setText("Bread");
        // 4.5 is the contrast ratio for readable body text that contrast is compared against.
        assertTrue(contrast((TextView) findText(todo, "Milk")) >= 4.5);
        assertTrue(contrast(todo.newItem) >= 4.5);
        assertTrue(contrast((TextView) todo.dateView) >= 4.5);
    }

    @Test
    public void typedTextOfTheStudyAndWarrantyToolsIsReadable() {
        MainActivity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The TOOLS key starts ToolsActivity, which is then built from the launcher's next started
        // intent.
        launcher.launchApp("launcher_apps:TOOLS", null, null, false);
        ToolsActivity hub = Robolectric.buildActivity(ToolsActivity.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
        for (ReminderType tool : new ReminderType[]{ReminderType.NUMBERS, ReminderType.GEOMETRY, ReminderType.STATISTICS, ReminderType.WARRANTY}) {
            // Each tile is found by its title string and tapped, and the tool screen it starts is
            // built next.
            findText(hub.contentLayout, hub.getString(tool.titleRes)).performClick();
            ArrayList<EditText> fields = new ArrayList<>();
            collect(Robolectric.buildActivity(ToolActivity.class, shadowOf(hub).getNextStartedActivity()).setup().get().toolView, fields);
            // A tool with no fields would let the inner loop pass without checking anything, so at
            // least one field is required.
            assertTrue(tool.name(), !fields.isEmpty());
            for (EditText field : fields) assertTrue(tool.name(), contrast(field) >= 4.5);
        }
    }

    @Test
    public void draftFieldsOfTheOtherPagesAreReadable() {
        MainActivity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Each pair holds a tool key and the button to tap first to show a draft form; EXPENSES
        // has null because its field is on the page at once.
        for (String[] tool : new String[][]{{"EXPENSES", null}, {"CARDS", "Add card"}, {"COUNTDOWN", "New countdown"}, {"NOTES", "New note"}}) {
            View page = open(launcher, "launcher_tool:" + tool[0]);
            if (tool[1] != null) findText(page, tool[1]).performClick();
            // Idling lets the form shown by the tap be added before its first EditText is looked
            // up.
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(tool[0], contrast((TextView) find(page, EditText.class)) >= 4.5);
        }
    }

    @Test
    public void expensesAreAddedPricedInThePickedCurrencyAndDeleted() {
        MainActivity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The expenses tool view is the CurrencyState page itself, with no wrapper.
        CurrencyState page = (CurrencyState) open(launcher, "launcher_tool:EXPENSES");
        String save = page.getContext().getString(R.string.ap_expenses_save);
        // A nameless expense is not kept.
        findText(page, save).performClick();
        assertTrue(page.items.isEmpty());
        for (String[] expense : new String[][]{{"Lunch", "12.5"}, {"Bus", "2"}}) {
            ArrayList<EditText> fields = new ArrayList<>();
            // Only EditTexts that are direct children of the list are gathered; the first two are
            // taken as name and amount.
            for (int i = 0; i < page.list.getChildCount(); i++) {
                if (page.list.getChildAt(i) instanceof EditText) fields.add((EditText) page.list.getChildAt(i));
            }
            fields.get(0).setText(expense[0]);
            fields.get(1).setText(expense[1]);
            findText(page, save).performClick();
        }
        // Both named expenses were kept.
        assertEquals(2, page.items.size());

        ((View) findText(page, page.getContext().getString(R.string.ap_money_currency)).getParent()).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        // That pick opens a second list, the currencies, and the entry whose text starts with
        // "EUR" is chosen.
        ListView currencies = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        for (int i = 0; i < currencies.getCount(); i++) {
            if (currencies.getItemAtPosition(i).toString().startsWith("EUR")) currencies.performItemClick(null, i, i);
        }
        // Once EUR is chosen, the Lunch row's text shows the euro sign.
        assertTrue(row(page, "Lunch").getText().toString().contains("€"));

        ((CheckBox) ((ViewGroup) row(page, "Bus").getParent()).getChildAt(0)).performClick();
        // Delete acts on the rows whose check box is ticked, and here only Bus is ticked.
        findText(page, page.getContext().getString(R.string.delete)).performClick();
        // Reopening builds a fresh page, which must still hold only Lunch, priced in euros.
        CurrencyState again = (CurrencyState) open(launcher, "launcher_tool:EXPENSES");
        assertEquals(1, again.items.size());
        assertTrue(row(again, "Lunch").getText().toString().contains("€"));
    }

    /** Taps the entry as the start menu does; the tool screen it opens. */
    private static View open(MainActivity launcher, String key) {
        launcher.launchApp(key, null, null, false);
        // The tool view of the ToolActivity built from the intent that launchApp started is
        // returned.
        return Robolectric.buildActivity(ToolActivity.class, shadowOf(launcher).getNextStartedActivity()).setup().get().toolView;
    }

    private static void add(DateRefresher todo, String title) {
        todo.newItem.setText(title);
        // The title is typed into the page's new-item field and committed with the add button.
        findText(todo, todo.getContext().getString(R.string.ap_todo_add)).performClick();
    }

    /** Picks the open task's due day at 9:00 with its date and time pickers. */
    private static void due(DateRefresher todo, LocalDate day) {
        // The row is the parent of Bread's text view; its child at index 1 opens the date picker.
        ViewGroup row = (ViewGroup) findText(todo, "Bread").getParent();
        row.getChildAt(1).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months start at 0, so a LocalDate month of 3 is passed as 2.
        date.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the time picker that follows the date confirmation appear before it is read
        // as the latest dialog.
        shadowOf(Looper.getMainLooper()).idle();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(9, 0);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text colour's contrast ratio against the colour the page is drawn on (4.5 is readable body text). */
    private static double contrast(TextView text) {
        View view = text;
        while (!(view.getBackground() instanceof ColorDrawable)) view = (View) view.getParent();
        // calculateContrast gives a ratio from 1 (same colour) to 21 (black on white).
        return ColorUtils.calculateContrast(text.getCurrentTextColor(), ((ColorDrawable) view.getBackground()).getColor());
    }

    private static TextView row(CurrencyState page, String name) {
        // The first TextView in the page whose text starts with the expense name is returned.
        return (TextView) find(page, TextView.class, name);
    }

    private static void collect(View view, ArrayList<EditText> fields) {
        // Depth-first pre-order: the view itself is added before its children, so fields stay in
        // tree order.
        if (view instanceof EditText) fields.add((EditText) view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), fields);
    }

    private static View find(View view, Class<?> type) {
        // Every string starts with "", so any view of the type matches, text or not.
        return find(view, type, "");
    }

    /** The first view of the type in view's tree (whose text starts with prefix, for text views). */
    private static View find(View view, Class<?> type, String prefix) {
        // A view of the wrong type, or a text view whose text lacks the prefix, falls through to
        // the search of its children.
        if (type.isInstance(view) && (!(view instanceof TextView) || ((TextView) view).getText().toString().startsWith(prefix))) {
            return view;
        }
        // Children are searched in order and the first match is returned; the result is null when
        // nothing in the tree matches.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), type, prefix);
            if (found != null) return found;
        }
        return null;
    }
}
