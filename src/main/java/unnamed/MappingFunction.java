/*
 * Adapts a wrapped transformer to one of four input shapes, chosen by the type byte.
 */
package unnamed;

public final class MappingFunction implements Transformer {
    public final Transformer function;
    public final byte type;

    public MappingFunction(Transformer transformer, byte b) {
        this.type = b;
        this.function = transformer;
    }

    @Override
    public final Object apply(Object obj) {
        byte b = this.type;
        Transformer transformer = this.function;
        switch (b) {
            // Case 0 accepts only a GestureNode, passes its target and expects a Boolean back; any
            // other node is reported and null is returned.
            case 0:
                Node node = (Node) obj;
                if (node instanceof GestureNode) {
                    return ((Boolean) transformer.apply(((GestureNode) node).target)).booleanValue();
                }
                ContinuationChecker.reportIllegalState("Node is not a GestureNode instance");
                return null;
            case 1:
                // The new snapshot's id is added to the open set under the registry lock, so
                // concurrent registrations don't lose updates.
                StateSnapshot snapshot = (StateSnapshot) transformer.apply((SnapshotIdSet) obj);
                synchronized (SnapshotRegistry.LOCK) {
                    SnapshotRegistry.openIds = SnapshotRegistry.openIds.with(snapshot.getId());
                }
                return snapshot;
            case 2:
                ((Long) obj).getClass();
                // The Long is null-checked before it is passed through unchanged.
                return transformer.apply((Long) obj);
            default:
                // Any other type converts the Float first, ignores the transformer's result and
                // always returns UnitValue.INSTANCE.
                transformer.apply(Mutex.fromFloat((Float) obj));
                return UnitValue.INSTANCE;
        }
    }
}
