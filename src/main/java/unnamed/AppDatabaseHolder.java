package unnamed;

/**
 * Outcome of a games-server request ({@link MainThreadBus#post}): the value, or in {@code source}
 * the reason code ("offline", "internal_error" or the server's error).
 */
public final class AppDatabaseHolder {
    public final Object value;
    public final Object source;

    public AppDatabaseHolder(Object value, Object source) {
        this.value = value;
        this.source = source;
    }

    public boolean isSuccessful() {
        return source == null;
    }
}
