// Stand-in: a loaded number-grid puzzle. The tool screen itself is not in this tree; only branches that no code constructs name it.
package unnamed;

public final class GridState {
    public Object flags;
    public Object rowValues;
    public Object columnValues;
    public Object cellValues;
    public Object extra;
}
