/*
 * Mutable holder grouping a state entry, its layout result and an index.
 */
package unnamed;

public final class StateHolder3 {
    public StateEntry state;
    public LayoutState result;
    public int stateIndex;
}
