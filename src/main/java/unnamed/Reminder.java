package unnamed;

/** One reminder of the reminders panel: its alarm is keyed "rem:" + id in AppReminders. */
public final class Reminder {
    public long id;
    public String title = "";
    public long time;
}
