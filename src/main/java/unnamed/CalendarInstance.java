package unnamed;

/** One calendar instance of a day as LauncherPrefs.getCalendarEvents reads it from CalendarContract.Instances. */
public final class CalendarInstance {
    public final String title;
    public final long begin;
    public final long end;
    public final boolean allDay;
    public final int color;

    public CalendarInstance(String title, long begin, long end, boolean allDay, int color) {
        this.title = title;
        this.begin = begin;
        this.end = end;
        this.allDay = allDay;
        this.color = color;
    }
}
