package unnamed;

import java.time.LocalDate;

/**
 * One countdown: a named date, its colour, whether it comes back every year and whether it
 * notifies on the day. id is its creation time in milliseconds.
 */
public class CountdownEvent {
    public long id;
    public String name;
    public LocalDate date;
    public int colour;
    public boolean yearly;
    public boolean notify;
}
