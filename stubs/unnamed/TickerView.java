// Stand-in: a ticker that advances one step. The tool screen itself is not in this tree; only branches that no code constructs name it.
package unnamed;

public class TickerView {
    public static void advance(TickerView view) {
    }
}
