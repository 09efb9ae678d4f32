/*
 * A single shared AttributeSink that ignores every attribute and does nothing on dispatch; the
 * private constructor keeps INSTANCE as its only instance.
 */
package unnamed;

public final class NoOpTraceSink extends AttributeSink {

    private NoOpTraceSink() {}

    public static final NoOpTraceSink INSTANCE = new NoOpTraceSink();

    @Override
    public void addAttribute(String attribute, String value) {
    }

    @Override
    public void addAttribute(String attribute, long traceId) {
    }

    @Override
    public void dispatchToTraceSink() {}
}
