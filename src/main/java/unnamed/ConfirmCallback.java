package unnamed;

/** (task, kind) callback; ServerStartTask 10 reads its task. MagnifierTool hands kind 12 to its ZoomController. */
public final class ConfirmCallback {
    public final Object task;
    public final byte kind;

    public ConfirmCallback(Object task, byte kind) {
        this.task = task;
        this.kind = kind;
    }
}
