package unnamed;

/**
 * Applies one of two functions to the array, chosen by {@code kind}.
 */
public final class IntArrayTask implements Producer {
    public final int kind;
    public final int[] values;

    public IntArrayTask(final int[] values, final int i) {
        kind = i;
        this.values = values;
    }

    @Override
    public final Object invoke() {
        // Every kind other than 0, negative ones included, goes to ArrayHelper, and none is
        // rejected.
        switch (kind) {
            case 0:
                return TaskHelper.compute(values);
            default:
                return ArrayHelper.compute(values);
        }
    }
}
