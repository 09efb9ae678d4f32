package unnamed;

/**
 * One unit of a converter table: its size in the table's base unit (metres, kilograms, ...) and
 * its symbol, which is also what the unit spinners show.
 */
public final class ConversionUnit {
    public final double factor;
    public final String symbol;

    public ConversionUnit(double factor, String symbol) {
        this.factor = factor;
        this.symbol = symbol;
    }

    @Override
    public final String toString() {
        return symbol;
    }
}
