package unnamed;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.List;

/** The last day of calendar instances LauncherPrefs read: its date, zone, read time (elapsed realtime) and events. */
public final class CalendarCache {
    public final LocalDate date;
    public final ZoneId zone;
    public final long createdAt;
    public final List events;

    public CalendarCache(LocalDate date, ZoneId zone, long createdAt, List events) {
        this.date = date;
        this.zone = zone;
        this.createdAt = createdAt;
        this.events = events;
    }
}
