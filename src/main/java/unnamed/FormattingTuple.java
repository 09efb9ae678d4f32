/*
 * Holds the outcome of formatting a log message: the message text, an optional throwable and the
 * arguments.
 */
package unnamed;

public class FormattingTuple {
    public static FormattingTuple NULL = new FormattingTuple(null);

    private String message;
    private Throwable throwable;
    private Object[] argArray;

    public FormattingTuple(String message) {
        this(message, null, null);
    }

    public FormattingTuple(String message, Object[] argArray, Throwable throwable) {
        this.message = message;
        this.throwable = throwable;
        // When a throwable is given, it is taken to be the last argument, so the stored arguments
        // drop it.
        if (throwable == null) {
            this.argArray = argArray;
        } else {
            this.argArray = trimmedCopy(argArray);
        }
    }

    /**
     * Copies all but the last element, so [a, b, ex] becomes [a, b]; a null or empty array is
     * logged as an error and yields null.
     */
    public static Object[] trimmedCopy(Object[] argArray) {
        Object[] trimmed;
        if (argArray == null || argArray.length == 0) {
            Logger.error("non-sensical empty or null argument array");
            return null;
        } else {
            trimmed = new Object[argArray.length - 1];
            System.arraycopy(argArray, 0, trimmed, 0, argArray.length - 1);
        }
        return trimmed;
    }

    public Object[] getArgArray() {
        return argArray;
    }

    public String getMessage() {
        return message;
    }

    public Throwable getThrowable() {
        return throwable;
    }

}
