package unnamed;

/** One habit of the habits tool: its id (the "habit:" reminder key), name, colour and reminder minute of the day (-1 none). */
public final class Habit {
    public long id;
    public String name;
    public int colour;
    public int remind;
}
