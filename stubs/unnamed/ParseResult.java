// Stand-in: values parsed from the statistics tool's input. The tool screen itself is not in this tree; only branches that no code constructs name it.
package unnamed;

public final class ParseResult {
    public final Object values;

    public ParseResult(byte kind, double[] values, String badToken, boolean unused) {
        this.values = values;
    }
}
