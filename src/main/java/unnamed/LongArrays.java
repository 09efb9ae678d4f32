package unnamed;

/** Three counter arrays (10 slots each for kind 12) of a stats job. */
public final class LongArrays {
    public final byte kind;
    public Object xs;
    public Object ys;
    public Object zs;

    public LongArrays(byte kind) {
        this.kind = kind;
        this.xs = new long[10];
        this.ys = new long[10];
        this.zs = new long[10];
    }
}
