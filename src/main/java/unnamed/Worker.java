package unnamed;

/** A request run off the main thread (DispatchTask2 kind 2); its value or failure goes to a ResultSink. */
public interface Worker {
    Object run() throws Exception;
}
