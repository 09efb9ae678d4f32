package unnamed;

/** One row of a money list, shown by its text; an expense (Habit) is one. */
public class CurrencyItem {
    public String text;
}
