package unnamed;

/**
 * Processes the items a work queue hands it, one at a time.
 */
public interface Processor {
    void process(Object item);
}
