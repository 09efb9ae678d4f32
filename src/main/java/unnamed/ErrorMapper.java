package unnamed;

/** Maps an exception to the error reported to the client. */
public final class ErrorMapper {
    public static zv9 map(Throwable error) {
        return new zv9(error.getClass().getName(), 0);
    }
}
