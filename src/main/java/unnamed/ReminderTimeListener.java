package unnamed;

import java.time.LocalTime;

/** The draft's reminder time picked (MultiClickListener 23): stored as minutes after midnight under "d_remind". */
public final class ReminderTimeListener implements TimeListener {
    public final CurrencyState state;

    public ReminderTimeListener(CurrencyState state) {
        this.state = state;
    }

    @Override
    public final void onTimeSelected(LocalTime time) {
        state.prefs.edit().putInt("d_remind", time.getHour() * 60 + time.getMinute()).apply();
        state.refresh();
    }
}
