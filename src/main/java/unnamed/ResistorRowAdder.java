package unnamed;

/**
 * Adds one resistor input row to the electronics tool (UnitRowBuilder); the argument is unused.
 */
public interface ResistorRowAdder {
    void addRow(int ignored);
}
