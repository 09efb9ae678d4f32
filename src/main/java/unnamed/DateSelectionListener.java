/*
 * Passes each picked date unchanged to its DateSelectionTarget, so a page can be handed over
 * wherever a DateListener is expected.
 */
package unnamed;

import java.time.LocalDate;

/** Hands the picked day to its page. */
public final class DateSelectionListener implements DateListener {
    public final DateSelectionTarget target;

    public DateSelectionListener(DateSelectionTarget target) {
        this.target = target;
    }

    @Override
    public void onDateSelected(LocalDate date) {
        target.onDateSelected(date);
    }
}
