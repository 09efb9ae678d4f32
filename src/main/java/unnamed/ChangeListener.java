/*
 * Callback for moving to a step index or for dismissal.
 */
package unnamed;

public interface ChangeListener {
    void onStep(int nextIndex);

    void onDismiss();
}
