package unnamed;

/** Maps an exception to the error reported to the client. */
public final class ErrorMapper {
    public static MappedError map(Throwable error) {
        return new MappedError(error.getClass().getName(), 0);
    }
}
