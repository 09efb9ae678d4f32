package unnamed;

public abstract class Task {
    public abstract void execute();

    /**
     * Always throws, even checked exceptions, with no throws clause needed; a null error becomes a
     * NullPointerException.
     */
    public void throwUnchecked(final Throwable error) {
        try {
            throw error;
        } catch (final Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without it having to be declared.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
