package unnamed;

/**
 * Stand-in for the host view of a Compose UI (library internal, no public API): lays out the
 * tree and gives its semantics tree.
 */
public interface ComposeHostView {
    /** The semantics tree of the host. */
    interface SemanticsOwner {
        Object getRootNode();
    }

    void measureAndLayout(boolean sendPointerUpdate);

    SemanticsOwner getSemanticsOwner();
}
