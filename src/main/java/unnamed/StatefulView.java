package unnamed;

/** A view that redraws itself from its current state (SwitchRunnable kind 8). */
public interface StatefulView {
    Object getCurrentState();

    void applyState(Object state);
}
