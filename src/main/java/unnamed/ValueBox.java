/*
 * Pairs a fixed ValueType with an index and a value that both stay mutable.
 */
package unnamed;

public final class ValueBox {
    public final ValueType type;
    public int index;
    public Object value;

    public ValueBox(ValueType type, int i, Object obj) {
        this.type = type;
        this.index = i;
        this.value = obj;
    }
}
