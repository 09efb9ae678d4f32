/*
 * Adapts a TimedRecord to TimedValue: the time comes from the record's timeMillis, and the
 * ValueSource goes to the superclass.
 */
package unnamed;

public final class ExpirableEntry extends TimedValue {
    public final TimedRecord item;

    public ExpirableEntry(TimedRecord entry, ValueSource base) {
        super(base);
        this.item = entry;
    }

    @Override // unnamed.TimedValue
    public final long getTimeMillis() {
        return this.item.timeMillis;
    }
}
