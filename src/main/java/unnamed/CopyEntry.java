package unnamed;

/** A physical constant offered for copying: its label, value text and power-of-ten exponent. */
public final class CopyEntry {
    public String label;
    public String text;
    public int exponent;
}
