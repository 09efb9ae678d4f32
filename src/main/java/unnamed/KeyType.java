package unnamed;

/** A key kind marker (WorkerHolder.defaultKey is kind 17). */
public final class KeyType {
    public final byte kind;

    public KeyType(byte kind) {
        this.kind = kind;
    }
}
