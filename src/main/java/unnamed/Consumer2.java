package unnamed;

/**
 * Receives the Boolean system state that MainActivity.executeAsync read in the background.
 */
public interface Consumer2 {
    void accept(Object value);
}
