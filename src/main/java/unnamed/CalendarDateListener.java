/*
 * Opens the calendar app at the day tapped in a MaterialCalendarView by sending a view intent for
 * CalendarContract's time URI, and shows a toast when no app handles it.
 */
package unnamed;

import android.content.ContentUris;
import android.content.Intent;
import android.net.Uri;
import android.provider.CalendarContract;
import android.widget.Toast;

import com.calroro.w10launcher.activity.MainActivity;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.real.launcher.wp.ten.R;

/** A date tapped in the calendar panel opens the calendar app on that day. */
public final class CalendarDateListener implements OnDateSelectedListener {
    public final MainActivity activity;

    public CalendarDateListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected) {
        // The callback also fires when a date is deselected, and only a selection opens the
        // calendar.
        if (!selected) {
            return;
        }
        // Builds CONTENT_URI/time/<millis>, where millis comes from the CalendarDay's Calendar.
        Uri.Builder uri = CalendarContract.CONTENT_URI.buildUpon().appendPath("time");
        ContentUris.appendId(uri, date.getCalendar().getTimeInMillis());
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW).setData(uri.build()));
        } catch (RuntimeException e) {
            MiscUtils.makeToast(activity, R.string.calendar_app_not_found, Toast.LENGTH_LONG).show();
        }
    }
}
