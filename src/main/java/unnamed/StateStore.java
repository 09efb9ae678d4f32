package unnamed;

/** The state store a StateHolder holds. */
public class StateStore {
}
