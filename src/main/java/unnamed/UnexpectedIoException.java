/*
 * Wraps any throwable as an IOException whose message names the cause's simple class name, adding
 * the cause's message when it has one.
 */
package unnamed;

import java.io.IOException;

public final class UnexpectedIoException extends IOException {

  public UnexpectedIoException(Throwable t) {
    super(buildMessage(t), t);
  }

  /**
   * IllegalStateException("boom") gives "Unexpected IllegalStateException: boom"; a null message
   * drops the colon part.
   */
  private static String buildMessage(Throwable t) {
    String canonicalName = t.getClass().getSimpleName();
    String message = (t.getMessage() != null) ? (": " + t.getMessage()) : "";
    return "Unexpected " + canonicalName + message;
  }
}
