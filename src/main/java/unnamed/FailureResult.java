/*
 * Failure result that always carries EmptyData.EMPTY as output and may also hold a throwable; its
 * equality, hash and text depend only on class and output data.
 */
package unnamed;

public final class FailureResult extends WorkResult
{
    public final EmptyData mOutputData;
    /** The throwable of a failed attempt, or null for a plain failure. */
    public Throwable exception;
    
    public FailureResult() {
        this.mOutputData = EmptyData.EMPTY;
    }

    public FailureResult(Throwable exception) {
        // Chaining to the no-argument constructor sets mOutputData before the throwable is stored.
        this();
        this.exception = exception;
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o != null) {
            if (this.getClass() != o.getClass()) {
                return false;
            }
            final FailureResult failureResult = (FailureResult)o;
            return this.mOutputData.equals(failureResult.mOutputData);
        }
        return false;
    }
    
    @Override
    public final int hashCode() {
        // Combines the class-name hash and the output hash as 31*a+b, matching the fields that
        // equals compares.
        return this.getClass().getName().hashCode() * 31 + this.mOutputData.hashCode();
    }
    
    @Override
    public final String toString() {
        return "Failure {mOutputData=" + this.mOutputData + '}';
    }
}
