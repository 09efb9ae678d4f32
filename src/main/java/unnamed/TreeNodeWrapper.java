/*
 * A NodeIterator built from a parent and a node array, adding nothing.
 */
package unnamed;

public final class TreeNodeWrapper extends NodeIterator {
    public TreeNodeWrapper(TreeParent parent, TreeNode[] nodes) {
        super(parent, nodes);
    }
}
