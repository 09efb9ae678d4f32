package unnamed;

/** Told which option of a ButtonFactory choice row was picked (0-based). */
public interface IndexSelectedListener {
    void onIndexSelected(int index);
}
