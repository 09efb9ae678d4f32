package unnamed;

/** The state of an item view before or after a layout pass, kept in a PooledEntry. */
public class PhaseCallback {
}
