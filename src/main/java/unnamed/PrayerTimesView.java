package unnamed;

import android.content.Context;
import android.widget.LinearLayout;

import com.calroro.w10launcher.tools.ToolActivity;
import com.real.launcher.wp.ten.R;

import java.time.LocalDate;
import java.util.Locale;

/**
 * The prayer-times tool: the place (a tap picks it, MultiClickListener kind 16), then today's six
 * times for it, each with the switch of its reminder (PitchResultHandler "remind" + i). A switch or
 * a new place books the reminders again (PrayerTimeCalculator.schedulePrayerNotifications).
 */
public final class PrayerTimesView extends BaseToolView {
    public final LinearLayout column;

    public PrayerTimesView(ToolActivity activity) {
        super(activity);
        column = (LinearLayout) ViewUtils2.createScrollContent(this);
        refresh();
    }

    public final void refresh() {
        column.removeAllViews();
        Context context = getContext();
        PrayerLocation place = LocationStore.load(context);
        ViewUtils2.addValueRow(column, context.getString(R.string.ap_prayer_place_title), new MultiClickListener(this, (Runnable) () -> {
            refresh();
            reschedule();
        }, (byte) 16)).setText(place == null ? "" : !place.name.isEmpty() ? place.name
                : String.format(Locale.US, "%.4f, %.4f", place.latitude, place.longitude));
        if (place == null) {
            return;
        }
        PitchResultHandler set = PitchResultHandler.load(context);
        long[] times = PrayerTimeCalculator.computeDayPrayerMillis(LocalDate.now(), place.latitude, place.longitude, set);
        boolean[] enabled = (boolean[]) set.enabledPrayers;
        for (int i = 0; i < 6; i++) {
            int prayer = i;
            String time = times[i] < 0 ? "--" : ViewUtils2.formatTime(context, PrayerTimeCalculator.minutesOfDay(times[i]));
            ViewUtils2.addSwitchRow(column, context.getString(PrayerTimeCalculator.prayerNameIds[i]) + "  " + time, enabled[i], (button, checked) -> {
                PitchResultHandler.prefs(context).edit().putBoolean("remind" + prayer, checked).apply();
                reschedule();
            });
        }
    }

    /** Through the notification permission request, as every reminder is saved. */
    public final void reschedule() {
        ((ToolActivity) getContext()).queueAction(() -> PrayerTimeCalculator.schedulePrayerNotifications(getContext()));
    }
}
