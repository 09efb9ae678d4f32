/*
 * Describes a layout node with an alignment, an arrangement and a fixed vertical axis; it creates
 * an AnimatedLayoutNode holding these values or writes them into an existing one.
 */
package unnamed;

final class StackElement<T> extends NodeElement {
    public final AlignmentValue alignment;
    public final ComposeFunction arrangement;

    public StackElement(AlignmentValue alignment, ComposeFunction arrangement) {
        this.alignment = alignment;
        this.arrangement = arrangement;
    }

    @Override public Outline createNode() {
        AnimatedLayoutNode node = new AnimatedLayoutNode();
        node.animationState = this.alignment;
        node.subcomposeState = this.arrangement;
        node.pendingState = Axis.Vertical;
        return node;
    }

    @Override public boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof StackElement)) return false;
        StackElement stackElement = (StackElement) object;
        // The alignment is compared by value, but the arrangement only by identity.
        return ObjectsUtil.areEqual(this.alignment, stackElement.alignment) && this.arrangement == stackElement.arrangement;
    }

    /**
     * Writes the same three fields as createNode, so the two methods must be kept in step.
     */
    @Override public void updateNode(Outline target) {
        AnimatedLayoutNode node = (AnimatedLayoutNode) target;
        node.animationState = this.alignment;
        node.subcomposeState = this.arrangement;
        node.pendingState = Axis.Vertical;
    }

    @Override public int hashCode() {
        // The hash mixes the alignment, the arrangement and the fixed vertical axis.
        return Axis.Vertical.hashCode() + ((this.arrangement.hashCode() + (this.alignment.hashCode() * 31)) * 31);
    }
}
