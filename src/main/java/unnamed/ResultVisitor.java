/*
 * Visitor for node traversal that stores what it finds in a shared ActivityHolder, with kind
 * choosing the rule for a match. Kinds 1 and 3 return false as soon as they store a match and true
 * otherwise. Kinds 0 and 2 always return true. The default kind collects bounds into a list and
 * returns a TraversalAction.
 */
package unnamed;

import java.util.List;

public final class ResultVisitor implements Transformer {
    public final byte kind;
    public final ActivityHolder holder;

    public ResultVisitor(ActivityHolder holder, byte kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final Object apply(Object input) {
        switch (kind) {
            case 0:
                // Every input overwrites the holder, so after a full walk it holds the last node
                // visited.
                holder.value = (TraversalTarget) input;
                return true;
            case 1:
                StatusNode statusNode = (StatusNode) input;
                if (ObjectsUtil.areEqual(statusNode.getStatus(), "waiting")) {
                    holder.value = statusNode;
                    return false;
                }

                return true;
            case 2:
                ActiveNode activeNode = (ActiveNode) input;
                // Only the first active node is kept, because later ones see a non-null holder;
                // the walk still goes on.
                if (holder.value == null && activeNode.active) {
                    holder.value = activeNode;
                }

                return true;
            case 3:
                // The cast to NodeHolder assumes every candidate passed here also implements
                // NodeHolder.
                TraversableNode attachedCandidate = (TraversableNode) input;
                if (((NodeHolder) attachedCandidate).node.attached) {
                    holder.value = attachedCandidate;
                    return false;
                }

                return true;
            default:
                TraversableNode boundsCandidate = (TraversableNode) input;
                LayoutBounds bounds = ((BoundsNode) boundsCandidate).bounds;
                // The first call creates a one-element list; later calls append to the list stored
                // in the holder.
                List list = (List) holder.value;
                if (list != null) {
                    list.add(bounds);
                    holder.value = list;
                } else {
                    holder.value = PointListFactory.listOf(new LayoutBounds[]{bounds});
                }

                // The subtree below each bounds node is skipped, so nested bounds nodes are not
                // collected.
                return TraversalAction.SkipSubtreeAndContinueTraversal;
        }
    }
}
