package unnamed;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;

/**
 * Merges a picked date or time with the other half of a fixed date-time and stores the result in
 * the state. Both handlers combine with the value given at construction, so a date pick keeps the
 * original time of day and a time pick keeps the original date.
 */
public final class DateTimeCombiner implements DateListener, TimeListener {
    public final CurrencyState state;
    public final LocalDateTime dateTime;

    public DateTimeCombiner(CurrencyState currencyState, LocalDateTime localDateTime) {
        this.state = currencyState;
        this.dateTime = localDateTime;
    }

    @Override
    public final void onDateSelected(LocalDate localDate) {
        this.state.setDateTime(localDate.atTime(this.dateTime.toLocalTime()));
    }

    @Override
    public final void onTimeSelected(LocalTime localTime) {
        this.state.setDateTime(this.dateTime.toLocalDate().atTime(localTime));
    }
}
