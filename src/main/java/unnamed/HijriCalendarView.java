/*
 * Builds a scrolling tool page with a today card, an adjustment row, a month header with step
 * buttons and a seven-column grid. It then fills the page by calling a kind 0 HijriClickListener
 * with a zero offset. The year, month and day fields hold the Hijri date in use; this class reads
 * them and never writes them. The day adjustment is read again from the "app_hijri" preferences
 * each time today is shown, and renderMonth shifts both today's cell and each cell's Gregorian day
 * by it.
 */
package unnamed;

import android.content.Context;
import android.icu.text.DateFormatSymbols;
import android.icu.util.IslamicCalendar;
import android.icu.util.TimeZone;
import android.icu.util.ULocale;
import android.view.Gravity;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.calroro.w10launcher.tools.ToolActivity;
import com.real.launcher.wp.ten.R;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.format.FormatStyle;

/**
 * The Hijri (Umm al-Qura) calendar: today's Hijri date, a month grid with the Gregorian date of
 * each day, month stepping, and a day adjustment of -2..2 kept under "adjust" in "app_hijri"
 * for places that sight the moon a day apart.
 */
public final class HijriCalendarView extends BaseToolView {
    /**
     * Holds the day adjustment that renderMonth uses; the constructor and applyToday refresh it
     * from the preferences.
     */
    public static final class Config {
        public int adjust;
    }

    public final Config config = new Config();
    /**
     * month is zero-based, as IslamicCalendar numbers it, and it indexes the month-name array
     * directly.
     */
    public int year;
    public int month;
    public int day;
    public final TextView todayText;
    public final TextView gregorianText;
    public final TextView monthTitle;
    public final TextView adjustText;
    public final GridLayout grid;

    public HijriCalendarView(ToolActivity activity) {
        super(activity);
        ScrollView scroll = new ScrollView(activity);
        LinearLayout root = ColumnFactory.newLinearLayout(activity, LinearLayout.VERTICAL);
        root.setPadding(dp(16), dp(4), dp(16), dp(24));
        scroll.addView(root);
        addView(scroll);
        LinearLayout todayCard = ViewFactory2.card(activity);
        todayText = ViewFactory2.createText(activity, 24f, R.color.tg_text_primary, true);
        todayText.setGravity(Gravity.CENTER);
        todayCard.addView(todayText);
        gregorianText = ViewFactory2.createNote(activity, "");
        gregorianText.setGravity(Gravity.CENTER);
        todayCard.addView(gregorianText);
        LinearLayout adjustRow = ViewFactory2.row(activity);
        adjustRow.setGravity(Gravity.CENTER);
        adjustRow.addView(ButtonRow.createOption(activity, "\u2212", false, new HijriClickListener(this, -1, (byte) 0)));
        adjustText = ViewFactory2.createText(activity, 14f, R.color.tg_text_secondary, false);
        adjustText.setPadding(dp(12), 0, dp(12), 0);
        adjustRow.addView(adjustText);
        adjustRow.addView(ButtonRow.createOption(activity, "+", false, new HijriClickListener(this, 1, (byte) 0)));
        todayCard.addView(adjustRow);
        root.addView(todayCard);
        LinearLayout monthRow = ViewFactory2.row(activity);
        monthRow.addView(ButtonRow.createOption(activity, "\u25c0", false, new HijriClickListener(this, -1, (byte) 1)));
        monthTitle = ViewFactory2.createText(activity, 18f, R.color.tg_text_primary, true);
        monthTitle.setGravity(Gravity.CENTER);
        // Weight 1 with zero width lets the title fill the space between the two arrows.
        monthRow.addView(monthTitle, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        monthRow.addView(ButtonRow.createOption(activity, "\u25b6", false, new HijriClickListener(this, 1, (byte) 1)));
        root.addView(monthRow);
        grid = new GridLayout(activity);
        grid.setColumnCount(7);
        LinearLayout gridCard = ViewFactory2.card(activity);
        gridCard.addView(grid);
        root.addView(gridCard);
        // The click listener's kind 0 path finds today with the stored adjustment; a zero offset
        // keeps that adjustment.
        config.adjust = activity.getSharedPreferences("app_hijri", Context.MODE_PRIVATE).getInt("adjust", 0);
        new HijriClickListener(this, 0, (byte) 0).onClick(this);
    }

    public static IslamicCalendar calendar() {
        // GMT keeps the calendar's day boundaries on UTC, which matches the UTC conversions in
        // renderMonth.
        IslamicCalendar calendar = new IslamicCalendar(TimeZone.GMT_ZONE, ULocale.getDefault());
        calendar.setCalculationType(IslamicCalendar.CalculationType.ISLAMIC_UMALQURA);
        return calendar;
    }

    /**
     * Shows today (year, month, day hold it) and its month.
     */
    public final void applyToday() {
        // Reading the preference again picks up any adjustment stored since the last display.
        config.adjust = getContext().getSharedPreferences("app_hijri", Context.MODE_PRIVATE).getInt("adjust", 0);
        DateFormatSymbols symbols = new DateFormatSymbols(calendar(), ULocale.getDefault());
        todayText.setText(day + " " + symbols.getMonths()[month] + " " + year);
        // The Gregorian line is the device's date and is not shifted by the adjustment.
        gregorianText.setText(LocalDate.now().format(DateTimeFormatter.ofLocalizedDate(FormatStyle.FULL)));
        adjustText.setText(getContext().getString(R.string.tl_hijri_adjust, config.adjust));
        renderMonth();
    }

    /**
     * The month grid from the locale's first weekday, each cell the Hijri day over the Gregorian
     * day; today's cell is filled.
     */
    public final void renderMonth() {
        Context context = getContext();
        IslamicCalendar calendar = calendar();
        calendar.clear();
        // Noon on day 1 keeps the UTC date read back for each cell on the intended day.
        calendar.set(year, month, 1, 12, 0);
        DateFormatSymbols symbols = new DateFormatSymbols(calendar, ULocale.getDefault());
        monthTitle.setText(symbols.getMonths()[month] + " " + year);
        grid.removeAllViews();
        String[] weekdays = symbols.getShortWeekdays();
        int first = calendar.getFirstDayOfWeek();
        for (int i = 0; i < 7; i++) {
            TextView head = ViewFactory2.createText(context, 12f, R.color.tg_text_secondary, true);
            // getShortWeekdays is indexed 1..7 from Sunday, so the headers are rotated to start at
            // the locale's first weekday. Example: first = 2 (Monday) gives indexes 2..7 and then
            // 1 for i = 0..6.
            head.setText(weekdays[(first - 1 + i) % 7 + 1]);
            head.setGravity(Gravity.CENTER);
            grid.addView(head, cellParams());
        }
        // Blank cells before day 1. Example: a Monday first weekday (2) with day 1 on a Wednesday
        // (4) gives (4 - 2 + 7) % 7 = 2 blanks.
        int lead = (calendar.get(IslamicCalendar.DAY_OF_WEEK) - first + 7) % 7;
        for (int i = 0; i < lead; i++) grid.addView(new TextView(context), cellParams());
        int length = calendar.getActualMaximum(IslamicCalendar.DAY_OF_MONTH);
        IslamicCalendar today = calendar();
        int adjust = config.adjust;
        // Today is the device date shifted by the adjustment, taken at noon UTC. Example: an
        // adjustment of 1 makes tomorrow's Hijri date count as today.
        today.setTimeInMillis(LocalDate.now().plusDays(adjust).atTime(12, 0).toInstant(ZoneOffset.UTC).toEpochMilli());
        for (int d = 1; d <= length; d++) {
            // Setting DAY_OF_MONTH on the noon-of-day-1 calendar moves it through the month one
            // day at a time.
            calendar.set(IslamicCalendar.DAY_OF_MONTH, d);
            // Each Hijri day's Gregorian date is shifted back by the same adjustment, so a +1
            // setting pairs every Hijri day with the Gregorian day before it.
            LocalDate gregorian = Instant.ofEpochMilli(calendar.getTimeInMillis()).atZone(ZoneOffset.UTC)
                .toLocalDate().minusDays(adjust);
            boolean isToday = today.get(IslamicCalendar.YEAR) == year && today.get(IslamicCalendar.MONTH) == month
                && today.get(IslamicCalendar.DAY_OF_MONTH) == d;
            TextView cell = ViewFactory2.createText(context, 15f, isToday ? R.color.tg_on_accent : R.color.tg_text_primary, true);
            cell.setText(d + "\n" + gregorian.getDayOfMonth());
            cell.setGravity(Gravity.CENTER);
            cell.setPadding(0, dp(4), 0, dp(4));
            if (isToday) {
                android.graphics.drawable.GradientDrawable background = new android.graphics.drawable.GradientDrawable();
                background.setCornerRadius(dp(10));
                background.setColor(context.getColor(R.color.tg_accent));
                cell.setBackground(background);
            }
            grid.addView(cell, cellParams());
        }
    }

    /**
     * Each cell gets a new params object. Zero width with column weight 1 makes the seven columns
     * share the grid's width equally.
     */
    public final GridLayout.LayoutParams cellParams() {
        GridLayout.LayoutParams params = new GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED),
            GridLayout.spec(GridLayout.UNDEFINED, 1f));
        params.width = 0;
        return params;
    }
}
