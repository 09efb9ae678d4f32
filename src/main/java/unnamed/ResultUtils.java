package unnamed;

/**
 * Reads results that are either a value or a failure (FailureResult, or Kotlin's Result failure).
 */
public final class ResultUtils {

    /** The failure's throwable, or null when the result is a value. */
    public static Throwable exceptionOf(Object result) {
        if (result instanceof FailureResult) {
            return ((FailureResult) result).exception;
        }
        return null;
    }

    public static void throwOnFailure(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }
}
