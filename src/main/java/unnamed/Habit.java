package unnamed;

/**
 * One entry of the expenses page (the habits' shape: its id is the "habit:" reminder key): its
 * name (also its row text), amount as typed, date and time in epoch milliseconds, colour and
 * reminder minute of that day (-1 none).
 */
public final class Habit extends CurrencyItem {
    public long id;
    public String name;
    public int colour;
    public int remind;
    public String amount;
    public long time;
}
