/*
 * Exception carrying an integer error code. The message constructor requires a non-empty message,
 * while wrapping a cause fixes a generic message and code 13.
 */
package unnamed;

public final class MlKitException extends Exception {
   public final int errorCode;

   public MlKitException(String message, int errorCode) {
      super(message);
      // The check runs after super, so an empty message throws here.
      ViewPreconditions.checkNotEmptyWithMessage(message, "Provided message must not be empty.");
      this.errorCode = errorCode;
   }

   public MlKitException(Exception cause) {
      super("Internal error has occurred when executing ML Kit tasks", cause);
      ViewPreconditions.checkNotEmptyWithMessage("Internal error has occurred when executing ML Kit tasks", "Provided message must not be empty.");
      this.errorCode = 13;
   }
}
