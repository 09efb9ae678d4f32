package unnamed;

/**
 * Kind 16: the values parsed from the statistics tool's input (empty for blank input), or null
 * with error, the first token that is not a number.
 */
public final class ParseResult {
    public final byte kind;
    public final Object values;
    public final Object error;

    public ParseResult(byte kind, double[] values, String error, boolean unused) {
        this.kind = kind;
        this.values = values;
        this.error = error;
    }
}
