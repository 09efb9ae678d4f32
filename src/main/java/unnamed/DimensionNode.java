/*
 * A size node for one axis of a layout element; resolving it stores the first value given and
 * notifies each dependent.
 */
package unnamed;

public class DimensionNode extends DependencyNode {

    public int wrapValue;

    public DimensionNode(LayoutElement layoutElement) {
        super(layoutElement);
        if (layoutElement instanceof HorizontalElement) {
            this.mType = DimensionType.HORIZONTAL_DIMENSION;
        } else {
            this.mType = DimensionType.VERTICAL_DIMENSION;
        }
    }

    @Override
    public void resolve(int i) {
        if (this.resolved) {
            return;
        }
        // Marked before notifying, so later or re-entrant calls return early and keep the first
        // value.
        this.resolved = true;
        this.value = i;
        for (Dependent next : this.mDependencies) {
            next.update(next);
        }
    }

}
