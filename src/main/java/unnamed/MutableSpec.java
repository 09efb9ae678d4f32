/*
 * Plain mutable holder of numeric and character settings plus a list of nested specs.
 */
package unnamed;

import java.util.ArrayList;

public final class MutableSpec {
    public final ArrayList<MutableSpec> entries = new ArrayList<>();
    public int count;
    public char separator;
    public int minLength;
    public float offset;
    public float scale;
}
