package unnamed;

/** Work items on an activity, by kind. MainActivity keeps one of kind 18 as a field. */
public final class ActivityTask {
    public final byte kind;
    public final Object owner;

    public ActivityTask(byte kind, Object owner, boolean unused) {
        this.kind = kind;
        this.owner = owner;
    }
}
