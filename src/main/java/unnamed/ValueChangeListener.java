package unnamed;

/** Receives the new value of a slider or choice control. */
public interface ValueChangeListener {
    void onValueChanged(int value);
}
