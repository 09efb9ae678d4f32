/*
 * Iterates an integer progression from first toward last by step, in either direction, yielding
 * the final element once and then reporting exhaustion.
 */
package unnamed;

public final class IntProgressionIterator extends IntIterator {
    private final int step;
    private boolean hasNext;
    private int next;
    private final int finalElement;

    public IntProgressionIterator(int first, int last, int step) {
        this.step = step;

        this.finalElement = last;
        boolean canIterate = false;

        if (step > 0) {
            canIterate = first <= last;
        } else {
            canIterate = first >= last;
        }

        this.hasNext = canIterate;

        // An empty progression, such as first 5, last 1, step 1, parks next on last so the first
        // call hits the exhausted branch and throws.
        this.next = canIterate ? first : last;
    }

    public final int getStep() {
        return this.step;
    }

    @Override
    public boolean hasNext() {
        return this.hasNext;
    }

    @Override
    public int nextInt() {
        int next = this.next;
        // Example: first 1, last 7, step 3 yields 1, 4, 7; on 7, hasNext flips to false and any
        // further call throws.
        if (next == this.finalElement) {
            if (this.hasNext) {
                this.hasNext = false;
                return next;
            }
            ErrorReporter.throwNoSuchElement();
            return 0;
        }
        this.next = step + next;
        return next;
    }

}
