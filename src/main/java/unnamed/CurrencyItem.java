package unnamed;

/** One row of a money list, shown by its text. */
public final class CurrencyItem {
    public String text;
}
