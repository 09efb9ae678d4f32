package unnamed;

/** The outcome of a background job: its result, or the exception it failed with. */
public final class Event {
    public Object result;
    public Exception exception;

    public final Object getResult() {
        return result;
    }

    public final Exception getException() {
        return exception;
    }

    public final boolean isSuccessful() {
        return exception == null;
    }

    public final void setResult(Object result) {
        this.result = result;
    }
}
