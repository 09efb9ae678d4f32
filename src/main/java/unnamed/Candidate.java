package unnamed;

/** A request offered to Unlockable.accepts. */
public class Candidate {
}
