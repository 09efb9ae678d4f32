/*
 * Immutable outcome record holding a success flag and an optional throwable.
 */
package unnamed;

public final class LoadResult {
  /**
   * Both shared instances are built only when PendingResult.CAPTURE_CAUSE is false; otherwise they
   * stay null.
   */
  public static LoadResult FAILURE = PendingResult.CAPTURE_CAUSE
      ? null : new LoadResult(null, false);
  public static LoadResult SUCCESS = PendingResult.CAPTURE_CAUSE
      ? null : new LoadResult(null, true);

  public final boolean success;

  public final Throwable throwable;

  public LoadResult(Throwable throwable, boolean success) {
    this.success = success;
    this.throwable = throwable;
  }
}
