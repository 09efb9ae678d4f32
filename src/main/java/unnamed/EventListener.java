/*
 * A callback whose onComplete forwards to onDone, the one method implementers write.
 */
package unnamed;

public interface EventListener {
    void onDone();

    default void onComplete() {
        onDone();
    }
}
