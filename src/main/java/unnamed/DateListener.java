/*
 * Single-method callback that receives the selected LocalDate.
 */
package unnamed;

import java.time.LocalDate;

public interface DateListener {
    void onDateSelected(LocalDate date);
}
