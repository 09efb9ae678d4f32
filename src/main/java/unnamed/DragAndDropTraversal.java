/*
 * Traversal step with two behaviors picked by the constructor. Variant 0 visits DragSession nodes
 * when a drag starts and decides whether to descend into them. Variant 1 visits DropEvent nodes
 * and stops the whole traversal on a cancelled event. Both write results into the shared
 * DragState.
 */
package unnamed;

public final class DragAndDropTraversal implements Transformer {
    public final byte variant;
    public final DragState state;

    public DragAndDropTraversal(FileManager owner, DragSession dragSession, DragState dragState) {
        variant = 0;
        this.state = dragState;
    }

    public DragAndDropTraversal(DragState dragState) {
        variant = 1;
        this.state = dragState;
    }

    @Override
    public final Object apply(Object obj) {
        byte variant = this.variant;
        DragResult dragResult = DragResult.ContinueTraversal;
        DragState dragState = this.state;
        switch (variant) {
            case 0:
                DragSession dragSession = (DragSession) obj;
                boolean active = dragSession.active;
                // An inactive session has its subtree skipped, while an active one lets the
                // traversal continue.
                DragResult requestDragAndDropPermissions = active ? dragResult : DragResult.SkipSubtreeAndContinueTraversal;
                if (active) {
                    if (dragSession.selfReference != null) {
                        DragLog.warn("DragAndDropTarget self reference must be null at the start of a drag and drop session");
                    }
                    // A non-null selfReference is only warned about and is then cleared anyway, so
                    // every active session starts without one.
                    dragSession.selfReference = null;
                    dragState.allowed = dragState.allowed;
                }
                return requestDragAndDropPermissions;
            default:
                DropEvent dropEvent = (DropEvent) obj;
                // A cancelled event marks the drag as not allowed and ends the traversal; anything
                // else continues it.
                if (dropEvent.cancelled) {
                    dragState.allowed = false;
                    return DragResult.CancelTraversal;
                }
                return dragResult;
        }
    }
}
