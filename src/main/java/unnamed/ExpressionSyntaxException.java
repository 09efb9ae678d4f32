package unnamed;

/**
 * Thrown by Expression.parse for text that is not a well-formed expression.
 */
public final class ExpressionSyntaxException extends Exception {
    public ExpressionSyntaxException(String message) {
        super(message);
    }
}
