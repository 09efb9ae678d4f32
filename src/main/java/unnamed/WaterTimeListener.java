package unnamed;

import android.app.TimePickerDialog;
import android.content.Context;
import android.text.format.DateFormat;
import android.view.View;

/**
 * The water reminders' day window: kind 0 the wake time ("wake", default 8:00), kind 1 the
 * sleep time ("sleep", default 22:00), in minutes after midnight. A new time reschedules the
 * reminders.
 */
public final class WaterTimeListener implements View.OnClickListener {
    public final ToolPageView page;
    public final Context context;
    public final byte kind;

    public WaterTimeListener(ToolPageView page, Context context, byte kind) {
        this.page = page;
        this.context = context;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        String key = kind == 0 ? "wake" : "sleep";
        int minutes = page.prefs.getInt(key, kind == 0 ? 480 : 1320);
        new TimePickerDialog(context, (picker, hour, minute) -> {
            page.prefs.edit().putInt(key, hour * 60 + minute).apply();
            page.refreshWater(false);
            page.scheduleReminders();
        }, minutes / 60, minutes % 60, DateFormat.is24HourFormat(context)).show();
    }
}
