package unnamed;

import java.time.LocalDate;

/** Kind 2 (ClickDispatcher 18): the date picked for the draft is stored as an epoch day under "d_date". */
public final class CurrencyDateListener implements DateListener {
    public final CurrencyState state;
    public final byte kind;

    public CurrencyDateListener(CurrencyState state, byte kind) {
        this.state = state;
        this.kind = kind;
    }

    @Override
    public final void onDateSelected(LocalDate date) {
        state.prefs.edit().putLong("d_date", date.toEpochDay()).apply();
        state.refresh();
    }
}
