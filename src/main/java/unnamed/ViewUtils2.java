package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import com.calroro.w10launcher.tools.AppReminders;
import com.real.launcher.wp.ten.R;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.Calendar;

/**
 * Health tools kit (water, workouts, eye breaks, prayer times): scrolling page column, buttons and
 * rows, day keys, time-of-day text and repeating reminders.
 */
public final class ViewUtils2 {

    /** A scrolling column filling the tool view; sections are added to the returned column. */
    public static ContainerView createContainer(BaseToolView tool) {
        Context context = tool.getContext();
        ScrollView scroll = new ScrollView(context);
        ContainerView column = new ContainerView(context);
        int pad = ViewFactory2.dp(12, context);
        column.setPadding(pad, 0, pad, pad);
        scroll.addView(column);
        tool.addView(scroll, new ViewGroup.LayoutParams(-1, -1));
        return column;
    }

    public static ViewGroup createScrollContent(BaseToolView tool) {
        return createContainer(tool);
    }

    public static TextView createSecondaryButton(Context context, CharSequence text, View.OnClickListener listener) {
        TextView button = ViewFactory2.createButton(context, text, listener);
        UiHelper2.outline(button);
        return button;
    }

    public static TextView createPillButton(Context context, CharSequence text, View.OnClickListener listener) {
        return UiHelper2.createButton(context, text, false, listener);
    }

    /** The buttons side by side, equal widths. */
    public static LinearLayout createButtonRow(Context context, TextView... buttons) {
        LinearLayout row = UiHelper2.createHorizontalLayout(context);
        for (TextView button : buttons) {
            LinearLayout.LayoutParams params = UiHelper2.createWeightParams(1);
            params.setMargins(ViewFactory2.dp(4, context), ViewFactory2.dp(6, context), ViewFactory2.dp(4, context), 0);
            row.addView(button, params);
        }
        return row;
    }

    public static LinearLayout pairRow(Context context, View first, View second) {
        LinearLayout row = UiHelper2.createHorizontalLayout(context);
        row.setGravity(Gravity.CENTER);
        row.addView(first, UiHelper2.createWeightParams(1));
        row.addView(second, UiHelper2.createWeightParams(1));
        return row;
    }

    /** A label with a switch at its end, added to the parent; returns the switch. */
    public static Switch addSwitchRow(LinearLayout parent, CharSequence label, boolean checked, CompoundButton.OnCheckedChangeListener listener) {
        Context context = parent.getContext();
        LinearLayout row = UiHelper2.createHorizontalLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        TextView text = ViewFactory2.createText(context, 15f, R.color.tg_text_primary, false);
        text.setText(label);
        row.addView(text, UiHelper2.createWeightParams(1));
        Switch toggle = new Switch(context);
        toggle.setChecked(checked);
        toggle.setOnCheckedChangeListener(listener);
        row.addView(toggle);
        parent.addView(row);
        return toggle;
    }

    public static Switch addSwitch(LinearLayout parent, CharSequence label, boolean checked, CompoundButton.OnCheckedChangeListener listener) {
        return addSwitchRow(parent, label, checked, listener);
    }

    /** Shows the text kept in prefs under key in the field, readable on the page, and keeps what is typed there. */
    public static void keepText(EditText field, SharedPreferences prefs, String key) {
        readable(field);
        field.setText(prefs.getString(key, ""));
        field.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                prefs.edit().putString(key, s.toString()).apply();
            }
        });
    }

    /** Typed text (and its hint) drawn in the page's label colours, readable on its dark background. */
    public static void readable(TextView view) {
        view.setTextColor(view.getContext().getColor(R.color.tg_text_primary));
        view.setHintTextColor(view.getContext().getColor(R.color.tg_text_secondary));
    }

    /** A label with its value at the end, the whole row clickable; returns the value text. */
    public static TextView addValueRow(LinearLayout parent, CharSequence label, View.OnClickListener listener) {
        Context context = parent.getContext();
        LinearLayout row = UiHelper2.createHorizontalLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        int pad = ViewFactory2.dp(8, context);
        row.setPadding(0, pad, 0, pad);
        TextView text = ViewFactory2.createText(context, 15f, R.color.tg_text_primary, false);
        text.setText(label);
        row.addView(text, UiHelper2.createWeightParams(1));
        TextView value = ViewFactory2.createText(context, 15f, R.color.tg_accent, true);
        row.addView(value);
        row.setOnClickListener(listener);
        parent.addView(row);
        return value;
    }

    /** One int per calendar day (days since 1970-01-01). */
    public static int dayKey(LocalDate date) {
        return (int) date.toEpochDay();
    }

    public static int dayOfYear(LocalDate date) {
        return date.getDayOfYear();
    }

    public static String formatDate(LocalDate date) {
        return date.toString();
    }

    /** Minutes after midnight as a time of day, in the device's 12/24-hour style. */
    public static String formatMinutes(Context context, int minutes) {
        LocalTime time = LocalTime.of((minutes / 60) % 24, minutes % 60);
        return time.format(DateTimeFormatter.ofPattern(DateFormat.is24HourFormat(context) ? "HH:mm" : "h:mm a"));
    }

    public static String formatTime(Context context, int minutes) {
        return formatMinutes(context, minutes);
    }

    /** Daily reminders under prefix + minute, every everyMinutes from fromMinute to toMinute. */
    public static void scheduleRepeating(Context context, String prefix, int fromMinute, int toMinute, int everyMinutes,
                                         String title, String text, ReminderType type) {
        AppReminders.cancelByPrefix(context, prefix);
        for (int m = fromMinute; m <= toMinute; m += everyMinutes) {
            Calendar at = Calendar.getInstance();
            at.set(Calendar.HOUR_OF_DAY, m / 60);
            at.set(Calendar.MINUTE, m % 60);
            at.set(Calendar.SECOND, 0);
            at.set(Calendar.MILLISECOND, 0);
            if (at.getTimeInMillis() <= System.currentTimeMillis()) at.add(Calendar.DAY_OF_YEAR, 1);
            AppReminders.schedule(context, prefix + m, at.getTimeInMillis(), 24 * 60 * 60 * 1000L, title, text, type);
        }
    }
}
