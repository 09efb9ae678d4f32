package unnamed;

/** The outcome of one attempt; FailureResult is the failed one. */
public abstract class WorkResult {
}
