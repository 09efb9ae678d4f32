package unnamed;

import java.time.LocalTime;

/**
 * Told the time picked in ViewKit's time picker; the time counterpart of DateListener.
 */
public interface TimeListener {
    void onTimeSelected(LocalTime time);
}
