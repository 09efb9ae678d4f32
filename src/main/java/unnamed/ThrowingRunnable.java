package unnamed;

/** A task that may fail with a {@link TaskException}. */
public interface ThrowingRunnable {

  /**
   * Declared failures surface as TaskException, and unchecked exceptions propagate unchanged.
   */
  void run() throws TaskException;
}
