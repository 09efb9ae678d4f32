package unnamed;

/** A helper bound to a context, by kind. MainActivity keeps one of kind 3 as a field. */
public final class ContextHelper {
    public final Object owner;
    public final byte kind;

    public ContextHelper(Object owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }
}
