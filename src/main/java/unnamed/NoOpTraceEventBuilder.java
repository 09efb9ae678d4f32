/*
 * Provides one shared TraceEventBuilder whose overrides all discard their arguments and do
 * nothing. Callers can pass it wherever a builder is required, and no trace data is recorded or
 * sent.
 */
package unnamed;

public final class NoOpTraceEventBuilder extends TraceEventBuilder {

  /**
   * Shared instance; the private constructor below keeps outside code from making others.
   */
  public static final NoOpTraceEventBuilder INSTANCE = new NoOpTraceEventBuilder();

  private NoOpTraceEventBuilder() {
  }

  @Override public void addCorrelationId(final long correlationId) {
  }

  @Override public void addCorrelationId(final String correlationId) {
  }

  @Override public void addMetadataEntry(final String key, final boolean value) {
  }

  @Override public void addMetadataEntry(final String key, final long value) {
  }

  @Override public void addMetadataEntry(final String key, final double value) {
  }

  @Override public void addMetadataEntry(final String key, final String value) {
  }

  @Override public void addCategory(final String category) {
  }

  @Override public void addCallStackEntry(
          String method, String codeLocation, int lineNumberInCode) {
  }

  /**
   * Nothing was gathered by the methods above, so there is nothing to dispatch.
   */
  @Override public void dispatchToTraceSink() {
  }
}
