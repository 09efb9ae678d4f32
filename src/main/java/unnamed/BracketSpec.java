package unnamed;

import java.util.ArrayList;

/**
 * One node of a parsed logic expression: its gate type (count), its variable letter
 * (separator) for a leaf, and its inputs (entries). BracketView.buildTree copies it into a
 * MutableSpec for layout.
 */
public final class BracketSpec {
    public int count;
    public char separator;
    public final ArrayList<BracketSpec> entries = new ArrayList<>();
}
