package unnamed;

/** A sheet shown over a screen that a button first closes and clears (ChallengeSheet). */
public interface DialogHolder {
    void dismiss();

    void reset();
}
