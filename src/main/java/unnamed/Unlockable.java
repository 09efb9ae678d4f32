package unnamed;

/** A pending step that can be checked, accepted for a candidate, or cancelled. */
public interface Unlockable {
    boolean accepts(Candidate request);

    boolean isReady();

    void cancel();
}
