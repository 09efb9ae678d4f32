/*
 * Wraps a long array and a kind selector. invoke hands the array to TaskHelper.fromLongs when kind
 * is 0 and to ArrayHelper.fromLongs for any other kind.
 */
package unnamed;

public final class LongArrayCallable implements Producer {
    public final int kind;
    public final long[] values;

    public LongArrayCallable(long[] values, int kind) {
        this.kind = kind;
        this.values = values;
    }

    @Override // unnamed.Producer
    public final Object invoke() {
        int kind = this.kind;
        long[] values = this.values;
        switch (kind) {
            case 0:
                return TaskHelper.fromLongs(values);
            default:
                return ArrayHelper.fromLongs(values);
        }
    }
}
