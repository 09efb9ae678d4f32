/*
 * Adapts the DateListener callback to a target held as a plain Object.
 */
package unnamed;

import java.time.LocalDate;

/** The picked day for a page (kind 1: a DatePickerTarget). */
public final class DatePickerListener implements DateListener {
    public final Object target;
    public final byte kind;

    public DatePickerListener(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onDateSelected(LocalDate date) {
        // Any kind value, not only 1, reaches the default branch, so a target that is not a
        // DatePickerTarget throws ClassCastException here.
        switch (kind) {
            default:
                ((DatePickerTarget) target).onDateSelected(date);
        }
    }
}
